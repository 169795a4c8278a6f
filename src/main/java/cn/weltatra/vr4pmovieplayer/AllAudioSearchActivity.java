/*
 * Shows a searchable list of audio entries from the media library and lets the user play them, or
 * select several and act on them together. Each change to the query runs a library search. The
 * returned node indexes are reconciled in place against the adapter's node list, and the
 * RecyclerView is told which rows changed, were removed or were inserted. A long press enters
 * select mode, where a tap toggles a per-node flag and the floating buttons copy the selected
 * indexes into m_vLastSelectNode before calling the base-class actions. Back first leaves select
 * mode; otherwise it collapses the search view and finishes with a slide animation.
 */
package cn.weltatra.vr4pmovieplayer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AllAudioSearchActivity extends BaseFileActivity {

	/**
	 * Empty-result notice, shown only when a non-empty query yields no rows (see UpdateVisiblity).
	 */
	protected ViewGroup m_NullSearchFileInfo = null;
	protected RecyclerView m_AllSearchRecView = null;
	/**
	 * Final and created with the activity, so it is never null here.
	 */
	protected final FileFolderAdapter m_AllSearchAdapter = new FileFolderAdapter();

	/**
	 * Row model where lNodeIdx is the media-library index the row shows and bSelected is its
	 * multi-select flag; bHaveThumbnail is reset to false whenever a row gets a new index.
	 */
	public static class bsAudioFileNode {
		boolean bDevidedNode;
		long lTimeBk = 0;
		long lNodeIdx = 0;
		boolean bHaveThumbnail = false;
		boolean bSelected = false;

		bsAudioFileNode()	{
		}
	}

	/**
	 * One row per entry of m_allThisFileNode. m_iPageIndex only chooses the icon for
	 * directory-type nodes, and m_lFolderIndex is passed to the per-row menu.
	 */
	public class FileFolderAdapter extends RecyclerView.Adapter<FileFolderAdapter.ViewHolder> {

		public int m_iPageIndex = 0;
		public long m_lFolderIndex = 0;
		public RecyclerView _AllSearchRecView = null;

		public ArrayList<bsAudioFileNode> m_allThisFileNode = new ArrayList<bsAudioFileNode>();
		/**
		 * Filled by OperatorResult with result indexes that are neither player lists nor directory
		 * types 1 or 4.
		 */
		public ArrayList<Long> m_allPLayingGroup = new ArrayList<Long>();
		public ArrayList<ViewHolder> m_vGridArrayViewHolder = new ArrayList<ViewHolder>();
		/**
		 * Every holder this adapter creates, so visible rows can be repainted directly without a
		 * rebind; cleared when the adapter is detached.
		 */
		public ArrayList<ViewHolder> m_vLinearArrayViewHolder = new ArrayList<ViewHolder>();

		public class ViewHolder extends RecyclerView.ViewHolder {

			public final ImageButton mediMoreOpView;
			public final ImageButton mediaAudioView;
			public final ImageButton mediaSelectLabView;
			public final TextView mediaNameView;
			public final TextView mediaOtherInfoView;

			/**
			 * iViewMode is not read; findViewById returns null for an id the row layout lacks,
			 * which is why each view is null-checked before use.
			 */
			public ViewHolder(View view, int iViewMode) {
				super(view);

				mediMoreOpView = (ImageButton) view.findViewById(R.id.MediaMoreOp);
				mediaAudioView = (ImageButton) view.findViewById(R.id.MediaImage);
				mediaSelectLabView = (ImageButton) view.findViewById(R.id.SelectLab);
				mediaNameView = (TextView) view.findViewById(R.id.MediaName);
				mediaOtherInfoView = (TextView) view.findViewById(R.id.MediaResolution);

			}
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			// The row view comes from BrowseAudioActivity's helper, so rows look like those in the
			// audio browser.
			View view = BrowseAudioActivity.CreateAudioViewWrapper(parent, _AllSearchRecView);
			ViewHolder viewHolder = new ViewHolder(view,0);
			// Kept so ChangeSelectState, the select-all button and myUpdateItemChanged can reach
			// this holder later.
			m_vLinearArrayViewHolder.add(viewHolder);
			return viewHolder;
		}

		@Override
		public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
			super.onDetachedFromRecyclerView(recyclerView);
			// Setting the adapter again discards the old holders, so drop them from the list.
			m_vLinearArrayViewHolder.clear();
		}

		/**
		 * In select mode it hides the menu button and shows the marker with the selected or
		 * unselected bitmap per bSelected; otherwise it does the reverse.
		 */
		public void UpdateNodeSelectShow(final ViewHolder holder, final bsAudioFileNode curNode)	{

			if( m_bInSelectState )	{

				if( holder.mediMoreOpView != null )
					holder.mediMoreOpView.setVisibility(View.GONE);

				if( curNode.bSelected )		{

					if(holder.mediaSelectLabView != null)		{
						holder.mediaSelectLabView.setImageBitmap(m_bSelectedBitmap);
						holder.mediaSelectLabView.setVisibility( View.VISIBLE );
					}
				}
				else	{
					if(holder.mediaSelectLabView != null)		{
						holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
						holder.mediaSelectLabView.setVisibility( View.VISIBLE );
					}
				}
			}
			else	{

				if( holder.mediMoreOpView != null )
					holder.mediMoreOpView.setVisibility(View.VISIBLE);

				if(holder.mediaSelectLabView != null)		{
					holder.mediaSelectLabView.setVisibility( View.GONE );
				}
			}
		}

		/**
		 * Binds one node by setting the icon from its directory type, the name and info text from
		 * MediaFileLib, and the click handlers, which capture this holder and node. Because the
		 * handlers are reattached on every bind, a recycled holder always acts on its latest node.
		 */
		private void SetMediaFileUI(final ViewHolder holder, final bsAudioFileNode curNode) {

			if (curNode == null)
			{
				return;
			}
			// Type 0 gets the music icon; any other type gets the playlist icon on page 2 and the
			// folder icon on any other page.
			if (MediaFileLib.GetMediaDirectoryType(curNode.lNodeIdx) == 0)
			{
				if (holder.mediaAudioView != null) {
					holder.mediaAudioView.setImageResource(R.drawable.ic_audiolist_musicicon2);
				}
			}
			else {
				if (holder.mediaAudioView != null) {
					if (m_iPageIndex == 2)
						holder.mediaAudioView.setImageResource(R.drawable.ic_audiolist_playlisticon2);
					else
						holder.mediaAudioView.setImageResource(R.drawable.ic_audiolist_foldericon2);
				}
			}

			UpdateNodeSelectShow( holder, curNode );
			if (holder.mediaNameView != null) holder.mediaNameView.setText(MediaFileLib.GetMediaName(curNode.lNodeIdx));

			if (holder.mediaOtherInfoView != null) holder.mediaOtherInfoView.setText(MediaFileLib.GetAudioOtherInfoString(curNode.lNodeIdx,BrowseAudioActivity.m_strAudioCount));

			if( holder.mediaSelectLabView != null ) {
				// Tapping the marker toggles this node and refreshes the select-all icon, since
				// the marker is only shown in select mode.
				holder.mediaSelectLabView.setOnClickListener(v -> {
					curNode.bSelected = !curNode.bSelected;
					UpdateNodeSelectShow(holder, curNode);
					UpdateAllSelectFabIcon();
				});
			}

			// One handler serves both the icon and the whole row: it toggles selection in select
			// mode, and otherwise plays the entry's path with mode 2.
			View.OnClickListener OnClick = v -> {
				if (m_bInSelectState)	{
					curNode.bSelected = ! curNode.bSelected;
					UpdateNodeSelectShow( holder, curNode );
					UpdateAllSelectFabIcon();
				}
				else	{
					InFileLoadActivity.PlayAudio(AllAudioSearchActivity.this, MediaFileLib.GetMediaPath(curNode.lNodeIdx), 2);
				}
			};

			// The click, long-click and menu handlers are attached only when the icon view exists.
			if (holder.mediaAudioView != null)
			{
				holder.mediaAudioView.setOnClickListener(OnClick);
				holder.itemView.setOnClickListener(OnClick);

				// The long press enters select mode first, because ChangeSelectState clears every
				// flag; setting this node afterwards leaves it as the only selected one. Returning
				// true consumes the press, so no click follows it.
				holder.mediaAudioView.setOnLongClickListener(v -> {
					if (!m_bInSelectState)	{
						ChangeSelectState( true );
						curNode.bSelected = true;
						UpdateNodeSelectShow( holder, curNode );
						UpdateAllSelectFabIcon();
					}
					return true;
				});

				holder.itemView.setOnLongClickListener(v -> {
					if (!m_bInSelectState)	{
						ChangeSelectState( true );
						curNode.bSelected = true;
						UpdateNodeSelectShow( holder, curNode );
						UpdateAllSelectFabIcon();
					}
					return true;
				});

				if( holder.mediMoreOpView != null)	{
					holder.mediMoreOpView.setOnClickListener(v -> ShowMyThisAudioNodeMenu(v, m_lFolderIndex,curNode.lNodeIdx));
				}
			}

		}

		/**
		 * Rebinds whichever live holder currently shows position iPos, without notifyItemChanged.
		 * Positions outside the list are ignored, and a position with no live holder is left to
		 * the next normal bind.
		 */
		public void myUpdateItemChanged(int iPos) {

			if (iPos < 0 || iPos >= m_allThisFileNode.size())
			{
				return;
			}
			for (ViewHolder viewHolder : m_vLinearArrayViewHolder)
			{
				final int iHolderPos = viewHolder.getBindingAdapterPosition();
				if (iHolderPos == iPos)		{
					onBindViewHolder(viewHolder, iPos);
				}
			}
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, final int position) {

			// Positions outside the node list, or a null node there, leave the holder as it was.
			if (position >= 0 && position < m_allThisFileNode.size())
			{
				final bsAudioFileNode thisNode = m_allThisFileNode.get(position);
				if( thisNode == null )	{
					return;
				}
				SetMediaFileUI(holder, thisNode);
			}
		}

		@Override
		public int getItemCount() {

			return m_allThisFileNode.size();
		}

	}  // ending class FileFolderAdapter

	@Override
	public void UpdateFoldersAndFiles()	{
	}

	/**
	 * Forces a full rebind: it announces removal of all rows, sets the adapter again, announces
	 * them back, then scrolls to the row that was first fully visible.
	 * findFirstCompletelyVisibleItemPosition gives -1 when no row is fully visible, hence the >= 0
	 * check. Any exception is swallowed.
	 */
	@Override
	protected void UpdateAllList(boolean bIsAppend)	{

		try {
			if (m_AllSearchAdapter == null || m_AllSearchRecView == null)
				return;
			int iAdapterItemCount = m_AllSearchAdapter.getItemCount();
			int iFirstVisiblePos = 0;
			if (m_AllSearchRecView.getLayoutManager() != null)
				iFirstVisiblePos = ((LinearLayoutManager) m_AllSearchRecView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
			m_AllSearchAdapter.notifyItemRangeRemoved(0, iAdapterItemCount);
			m_AllSearchRecView.setAdapter(m_AllSearchAdapter);
			m_AllSearchAdapter.notifyItemRangeInserted(0, iAdapterItemCount);
			if (iFirstVisiblePos >= 0)
				m_AllSearchRecView.scrollToPosition(iFirstVisiblePos);
		}
		catch (Exception e){
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_all_audio_search);

		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		JNIWrapper.SetWindowState(this.getWindow());
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setTitle("");
			actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP,
					ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
		}
		// The toolbar's up arrow takes the same path as the back key.
		toolbar.setNavigationOnClickListener(v -> clickBack());

		m_NullSearchFileInfo = (ViewGroup) findViewById(R.id.storageinfo_nosearchfile);
		// Hidden until a search with a non-empty query returns nothing.
		if (m_NullSearchFileInfo != null) m_NullSearchFileInfo.setVisibility(View.INVISIBLE);

		// Multi-select action buttons; each of the first four collects the selected node indexes
		// into m_vLastSelectNode before calling its base-class action.
		m_FloatingU_AddPlaylistFab = (FloatingActionButton) findViewById(R.id.multiselect_addplaylist);
		m_FloatingU_DeleteFab = (FloatingActionButton) findViewById(R.id.multiselect_delete);
		m_FloatingU_ShareFileFab = (FloatingActionButton) findViewById(R.id.multiselect_share);
		m_FloatingU_PlayFab = (FloatingActionButton) findViewById(R.id.multiselect_play);
		m_FloatingU_AllSelectFab = (FloatingActionButton) findViewById(R.id.multiselect_allselect);

		m_FloatingU_AddPlaylistFab.setOnClickListener(v -> {

			m_vLastSelectNode.clear();
			for (bsAudioFileNode node:m_AllSearchAdapter.m_allThisFileNode) {
				if( node.bSelected )
					m_vLastSelectNode.add(node.lNodeIdx);
			}

			AddPlaylistArray();
		});

		m_FloatingU_DeleteFab.setOnClickListener(v -> {

			m_vLastSelectNode.clear();
			for (bsAudioFileNode node:m_AllSearchAdapter.m_allThisFileNode) {
				if( node.bSelected )
					m_vLastSelectNode.add(node.lNodeIdx);
			}

			DeleteNodeArray(1);
		});

		m_FloatingU_ShareFileFab.setOnClickListener(v -> {

			m_vLastSelectNode.clear();
			for (bsAudioFileNode node:m_AllSearchAdapter.m_allThisFileNode) {
				if( node.bSelected )
					m_vLastSelectNode.add(node.lNodeIdx);
			}

			ShareFileArray();
		});

		m_FloatingU_PlayFab.setOnClickListener(v -> {

			m_vLastSelectNode.clear();
			for (bsAudioFileNode node:m_AllSearchAdapter.m_allThisFileNode) {
				if( node.bSelected )
					m_vLastSelectNode.add(node.lNodeIdx);
			}

			PlayNodeArray();
		});

		// Select-all acts as a toggle. If every node is already selected, which is also true for
		// an empty list, it clears all; otherwise it selects all. Visible holders are then
		// repainted with the bitmap for the new state.
		m_FloatingU_AllSelectFab.setOnClickListener(v -> {

			boolean bAllSelected = true;
			for (bsAudioFileNode node:m_AllSearchAdapter.m_allThisFileNode)		{
				if( ! node.bSelected ) {
					bAllSelected = false;
					break;
				}
			}

			if( bAllSelected ) {
				for (bsAudioFileNode node:m_AllSearchAdapter.m_allThisFileNode)		{
					node.bSelected = false;
				}
			}
			else	{
				for (bsAudioFileNode node:m_AllSearchAdapter.m_allThisFileNode)		{
					node.bSelected = true;
				}
			}

			for (FileFolderAdapter.ViewHolder viewHolder : m_AllSearchAdapter.m_vLinearArrayViewHolder)		{
				if( viewHolder.mediaSelectLabView != null )	{
					viewHolder.mediaSelectLabView.setImageBitmap(bAllSelected?m_bNoSelectBitmap:m_bSelectedBitmap);
					viewHolder.mediaSelectLabView.setVisibility(View.VISIBLE);
				}
			}

			UpdateAllSelectFabIcon();
		});

		m_AllSearchRecView = (RecyclerView) findViewById(R.id.StorageAudioAllSearch);

		if (m_AllSearchRecView != null)
		{
			// Row views are built with the RecyclerView, so the adapter gets it before being
			// attached.
			m_AllSearchAdapter._AllSearchRecView = m_AllSearchRecView;
			m_AllSearchRecView.setHasFixedSize(true);
			m_AllSearchRecView.setLayoutManager(new LinearLayoutManager(this));
			m_AllSearchRecView.setVisibility(View.VISIBLE);
			m_AllSearchRecView.setAdapter(m_AllSearchAdapter);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_allsearch, menu);
		m_MainMenu = menu;
		final MenuItem MenuSearch = m_MainMenu.findItem(R.id.action_search);
		// The SearchView is the search item's action view; it is expanded at once so typing can
		// start without a tap.
		m_searchView = (SearchView) MenuSearch.getActionView();

		if (m_searchView != null)
		{
			m_searchView.setQueryHint(getResources().getString(R.string.string_allsearchaudiohelp_info));
			m_searchView.setIconified(false);
			m_searchView.setIconifiedByDefault(false);
		}


		if (m_searchView != null)
		{
			try {

				//noinspection JavaReflectionMemberAccess
				Field pfield = m_searchView.getClass().getDeclaredField("mSearchPlate");
				if (pfield != null) {
					pfield.setAccessible(true);
					View v = (View) pfield.get(m_searchView);
					if (v != null) {
						v.setBackgroundColor(Color.TRANSPARENT);//0x0000
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			SearchView.SearchAutoComplete searchtext = (SearchView.SearchAutoComplete) m_searchView.findViewById(R.id.search_src_text);
			if (searchtext != null)
			{
				searchtext.setHint(getResources().getString(R.string.string_allsearchaudiohelp_info));
				searchtext.setHintTextColor(Color.GRAY);
				searchtext.setTextSize(17);
				searchtext.setTextColor(Color.BLACK);
			}

			// Both submit and every keystroke run the search; returning false keeps SearchView's
			// own handling.
			m_searchView.setSubmitButtonEnabled(false);
			m_searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
			{
				@Override
				public boolean onQueryTextSubmit(String query)
				{
					onSearchViewTextChange(query);
					return false;
				}

				@Override
				public boolean onQueryTextChange(String newText)
				{
					onSearchViewTextChange(newText);
					return false;
				}
			});
			// Closing the search view ends the activity outright, even in select mode.
			m_searchView.setOnCloseListener(() -> {
				onSearchViewClose();
				return false;
			});
		}
		return true;
	}

	@Override
	protected void onSearchViewTextChange(String newText)	{
		m_strLastString = newText;
		// Uses the same arguments as ReloadAfterDelete, so a reload reproduces the current list.
		// If nothing matches while selecting, select mode is left before the list is emptied.
		long[] vSearchRes = MediaFileLib.SearchAllFile(newText, 0, 0x10, 0x60);
		if( m_bInSelectState && ( vSearchRes == null || vSearchRes.length == 0 ) )
			ChangeSelectState(false);

		OperatorResult(vSearchRes);
	}

	@Override
	protected void onSearchViewClose()	{
		finish();
		overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
	}

	/**
	 * Shows the clear-all icon when every node is selected, including when the list is empty, and
	 * the select-all icon otherwise.
	 */
	void UpdateAllSelectFabIcon	()		{
		if( m_FloatingU_AllSelectFab == null )
			return;

		boolean bAllSelected = true;
		for (bsAudioFileNode node:m_AllSearchAdapter.m_allThisFileNode)		{
			if( ! node.bSelected ) {
				bAllSelected = false;
				break;
			}
		}

		if( bAllSelected ) {
			m_FloatingU_AllSelectFab.setImageResource(R.drawable.allnoselect);
		}
		else	{
			m_FloatingU_AllSelectFab.setImageResource(R.drawable.allselect);
		}
	}

	private void UpdateFloatBtn()	{
		UpdateFloatBtnBase();
	}

	/**
	 * Entering or leaving select mode always clears every flag, then repaints each known holder.
	 * The marker is shown unselected in select mode and hidden otherwise, and the menu button does
	 * the opposite.
	 */
	@Override
	void ChangeSelectState(boolean bInSelect)	{
		m_bInSelectState = bInSelect;
		UpdateFloatBtn();
		for (bsAudioFileNode node:m_AllSearchAdapter.m_allThisFileNode)		{
			node.bSelected = false;
		}

		for (FileFolderAdapter.ViewHolder viewHolder : m_AllSearchAdapter.m_vLinearArrayViewHolder) {

			if (viewHolder.mediaSelectLabView != null) {
				viewHolder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
				viewHolder.mediaSelectLabView.setVisibility(m_bInSelectState ? View.VISIBLE : View.GONE);
			}

			if (viewHolder.mediMoreOpView != null) {
				viewHolder.mediMoreOpView.setVisibility(m_bInSelectState ? View.GONE : View.VISIBLE);
			}
		}

		UpdateAllSelectFabIcon	();
	}

	/**
	 * Reconciles the node list with a new result array position by position instead of rebuilding
	 * it. For example, with 5 rows and 3 results, rows 0–2 take the new indexes (rebinding only
	 * those that differ), rows 3–4 are removed and notifyItemRangeRemoved(3, 2) is sent. With 3
	 * rows and 5 results, two nodes are appended and notifyItemRangeInserted(3, 2) is sent.
	 */
	private void OperatorResult(long[] vSearchRes)
	{
		m_AllSearchAdapter.m_allPLayingGroup.clear();

		if (vSearchRes != null && vSearchRes.length > 0)
		{
			// Selected indexes are captured before rows are overwritten, so an entry still in the
			// results keeps its selection even if it moves to another row.
			m_vLastSelectNode.clear();
			for (bsAudioFileNode node : m_AllSearchAdapter.m_allThisFileNode) {
				if (node.bSelected)
					m_vLastSelectNode.add(node.lNodeIdx);
			}

			for (long j : vSearchRes)
			{
				if (!MediaFileLib.IsPlayerListIdx(j))
				{
					int MediaType = MediaFileLib.GetMediaDirectoryType(j);
					// Directory types 1 and 4 are left out of the playing group.
					if( MediaType == 4 || MediaType == 1 )	{
					}
					else
						m_AllSearchAdapter.m_allPLayingGroup.add(j);
				}
			}

			for (int i = 0; i < m_AllSearchAdapter.m_allThisFileNode.size() && i < vSearchRes.length; i++)
			{
				bsAudioFileNode thisNode = m_AllSearchAdapter.m_allThisFileNode.get(i);
				if( thisNode.lNodeIdx != vSearchRes[i] )	{
					thisNode.lNodeIdx = vSearchRes[i];
					thisNode.bHaveThumbnail = false;
					thisNode.bSelected = m_vLastSelectNode.contains(thisNode.lNodeIdx);
					m_AllSearchAdapter.myUpdateItemChanged(i);
				}
			}

			if (vSearchRes.length < m_AllSearchAdapter.m_allThisFileNode.size())
			{
				int iCurNodeCount = m_AllSearchAdapter.m_allThisFileNode.size();
				while (vSearchRes.length < m_AllSearchAdapter.m_allThisFileNode.size())
				{
					// Removing at index vSearchRes.length repeatedly trims the tail down to the
					// result count.
					m_AllSearchAdapter.m_allThisFileNode.remove(vSearchRes.length);
				}

				m_AllSearchAdapter.notifyItemRangeRemoved( vSearchRes.length,iCurNodeCount-vSearchRes.length);
			}
			else if (vSearchRes.length > m_AllSearchAdapter.m_allThisFileNode.size())
			{
				int iCurNodeCount = m_AllSearchAdapter.m_allThisFileNode.size();
				for (int i = m_AllSearchAdapter.m_allThisFileNode.size(); i < vSearchRes.length; i++)
				{
					bsAudioFileNode thisNode = new bsAudioFileNode();
					thisNode.lNodeIdx = vSearchRes[i];
					thisNode.bHaveThumbnail = false;
					thisNode.bSelected = m_vLastSelectNode.contains(thisNode.lNodeIdx);
					m_AllSearchAdapter.m_allThisFileNode.add(thisNode);
				}

				m_AllSearchAdapter.notifyItemRangeInserted( iCurNodeCount,vSearchRes.length-iCurNodeCount);
			}

			UpdateVisiblity();
			return;
		}

		// A null or empty result clears every row and the remembered selection.
		int iCurNodeCount = m_AllSearchAdapter.m_allThisFileNode.size();
		m_AllSearchAdapter.m_allThisFileNode.clear();
		if( iCurNodeCount > 0 )		{
			m_AllSearchAdapter.notifyItemRangeRemoved(0,iCurNodeCount);
		}
		m_vLastSelectNode.clear();
		UpdateVisiblity();
	}

	void UpdateVisiblity() {
		if (m_NullSearchFileInfo != null) {
			// Clearing the query hides the notice, even though the list is empty then.
			if (m_AllSearchAdapter.m_allThisFileNode.size() == 0 && !m_strLastString.equals("")) {
				m_NullSearchFileInfo.setVisibility(View.VISIBLE);
			} else {
				m_NullSearchFileInfo.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void ReloadAfterDelete()	{
		// Reruns the last query so deleted entries disappear from the list.
		OperatorResult(MediaFileLib.SearchAllFile(m_strLastString, 0, 0x10, 0x60));
	}

	@Override
	protected void PlayTheMovie(long lNodeIdx)	{
		InFileLoadActivity.PlayAudio(this, MediaFileLib.GetMediaPath(lNodeIdx), 2);
	}

	@Override
	protected void RefreshAfterRename()	{
		// Rebinds every row that has a live holder, so renamed names appear.
		for( int i = 0; i < m_AllSearchAdapter.m_allThisFileNode.size(); ++i)	{
			m_AllSearchAdapter.myUpdateItemChanged(i);
		}
	}

	@Override
	protected void PlayNodeArray() {

		ArrayList<Long> vSelected = GetCurMultiSelList();

		if( vSelected != null && vSelected.size() > 0)	{

			// Starts playback at the first selected entry, passes the whole selection along, then
			// leaves select mode; with nothing selected, a short warning appears instead.
			InFileLoadActivity.PlayAudio(this, MediaFileLib.GetMediaPath(vSelected.get(0)), 2, vSelected);
			ChangeSelectState( false );
		}
		else	{
			JNIWrapper.jmakeText(this, getResources().getString(R.string.string_warning_noselect), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed()	{
		clickBack();
	}

	public void clickBack()
	{
		// In select mode the first back press only leaves select mode.
		if (m_bInSelectState)
		{
			ChangeSelectState( false );
			return;
		}

		if( m_searchView != null && ! m_searchView.isIconified() ) {
			m_searchView.setIconified(true);
			// Repeats the call if the first one left the view expanded.
			if (!m_searchView.isIconified())
				m_searchView.setIconified(true);
		}
		finish();
		overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
	}
}
