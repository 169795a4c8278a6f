/*
 * Shows the user's playing lists in a RecyclerView that switches between grid and linear layouts,
 * with search filtering, a sort order, multi-select share and delete, and creation of new lists.
 * Data flows from MediaFileLib.GetAllPlayingList through LoadBaseData into the
 * m_PlayingList_ResultBak snapshot and then into OperatorResult. OperatorResult compares the index
 * array position by position with the adapter's bsFileNode list and notifies only the rows that
 * changed, were removed or were added. Search text filters the snapshot with
 * MediaFileLib.SearchFilter instead of fetching again, and nodes without a cached cover register
 * PlayingListUIImageUpdateCallback, which rebinds the row on the main handler once a member
 * thumbnail exists. The sort order is a static field, kept in SharedPreferences by
 * LoadAllListOrder and SaveAllListOrder.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class PlayingListActivity extends BaseFileActivity
{
	/**
	 * Static, so the chosen order outlives a single activity instance. It is passed to every
	 * GetAllPlayingList call and read or written only by the sort dialog and the two static
	 * preference methods at the end of the class.
	 */
	private static int m_lListOrder;
	/**
	 * Unfiltered result of the last GetAllPlayingList call, used as the base for every search.
	 * Null means there is no snapshot, which lets LoadBaseData fetch again even while the search
	 * view is open.
	 */
	protected long[] m_PlayingList_ResultBak = null;
	protected RecyclerView m_PlayingListRecView = null;
	protected ViewGroup m_NullMainVideoPlayList = null;//空信息显示
	protected TextView m_NullMainVideoPlayListText = null;
	/**
	 * Its node list is the single record of which playlist each row shows and whether it is
	 * selected; every click handler and refresh path reads or edits it.
	 */
	protected final PlayingListAdapter m_PlayingListAdapter = new PlayingListAdapter();
	private final PlayingListUIImageUpdateCallback g_PlayingListUIImageUpdateCallback = new PlayingListUIImageUpdateCallback();
	protected FloatingActionButton m_FloatingU_AddPlayListFab = null;//创建新的播放列表
	/**
	 * Last text given to onSearchViewTextChange; empty means no filter. UpdateVisiblity uses it to
	 * choose between the "nothing found" and "no playlist" messages.
	 */
	protected String m_strLastQuery = "";


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playing_list);

		final Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		JNIWrapper.SetWindowState(getWindow());

		final ActionBar actionBar = getSupportActionBar();
		if(actionBar != null)
		{
			actionBar.setTitle("");
			// The second argument is the mask, so HOME_AS_UP is switched on while logo, home icon
			// and title display are all switched off.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP,(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE));
		}
		
		//点击了返回按钮
		toolbar.setNavigationOnClickListener(view -> clickBack());

		m_NullMainVideoPlayList = findViewById(R.id.storageinfo_noplaylist);
		if(m_NullMainVideoPlayList != null)
		{
			m_NullMainVideoPlayList.setVisibility(View.INVISIBLE);
		}
		m_NullMainVideoPlayListText = findViewById(R.id.storageinfo_noplaylisttext);

		//创建新的播放列表
		m_FloatingU_AddPlayListFab = findViewById(R.id.float_addplaylist);
		m_FloatingU_AddPlayListFab.setOnClickListener(view -> CreatePlayList());

		m_FloatingU_DeleteFab = findViewById(R.id.multiselect_delete);
		m_FloatingU_ShareFileFab = findViewById(R.id.multiselect_share);
		m_FloatingU_AllSelectFab = findViewById(R.id.multiselect_allselect);

		m_PlayingListRecView = findViewById(R.id.PlayingListRecyView);
		//分享
		m_FloatingU_ShareFileFab.setOnClickListener(view ->
		{
			//收集选中的节点
			m_vLastSelectNode.clear();
			// Copies the selected indices into m_vLastSelectNode right before ShareFileArray, so
			// the share acts on the selection as it is at the moment of the click.
			for (bsFileNode vnode : m_PlayingListAdapter.m_allThisFileNode)
			{
				if (vnode.bSelected)
				{
					m_vLastSelectNode.add(vnode.lNodeIdx);
				}
			}

			ShareFileArray();
		});
		//全选
		m_FloatingU_AllSelectFab.setOnClickListener(view ->
		{
			// Select-all toggle: if every node is already selected, all are cleared; otherwise all
			// are selected. For 3 nodes with 2 selected, bAllSelect becomes 0 and all 3 are set
			// true. An empty list counts as all selected.
			int bAllSelect = 1;
			for (bsFileNode vnode : m_PlayingListAdapter.m_allThisFileNode)
			{
				if (!vnode.bSelected)
				{
					bAllSelect = 0;
					break;
				}
			}

			if (bAllSelect != 0)
			{
				for (bsFileNode vnode : m_PlayingListAdapter.m_allThisFileNode)
				{
					vnode.bSelected = false;
				}
			}
			else
			{
				for (bsFileNode vnode : m_PlayingListAdapter.m_allThisFileNode)
				{
					vnode.bSelected = true;
				}
			}

			// Only holders created under the current layout manager are repainted. bAllSelect
			// still holds the state from before the toggle, so a nonzero value paints the
			// unselected bitmap.
			if (m_PlayingListRecView == null
					|| !(m_PlayingListRecView.getLayoutManager() instanceof GridLayoutManager))
			{
				for (PlayingListAdapter.ViewHolder holder : m_PlayingListAdapter.m_vLinearArrayViewHolder)
				{
					if (holder.mediaSelectLabView != null)
					{
						if (bAllSelect != 0)
						{
							holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
						}
						else
						{
							holder.mediaSelectLabView.setImageBitmap(m_bSelectedBitmap);
						}
						holder.mediaSelectLabView.setVisibility(View.VISIBLE);
					}
				}
			}
			else
			{
				for (PlayingListAdapter.ViewHolder holder : m_PlayingListAdapter.m_vGridArrayViewHolder)
				{
					if (holder.mediaSelectLabView != null)
					{
						if (bAllSelect != 0)
						{
							holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
						}
						else
						{
							holder.mediaSelectLabView.setImageBitmap(m_bSelectedBitmap);
						}
						holder.mediaSelectLabView.setVisibility(View.VISIBLE);
					}
				}
			}

			UpdateAllSelectFabIcon();
		});
		//删除
		m_FloatingU_DeleteFab.setOnClickListener(view ->
		{
			//收集选中的节点
			m_vLastSelectNode.clear();
			// Same collection step as for sharing, so DeleteNodeArray sees exactly the nodes
			// selected at click time.
			for (bsFileNode vnode : m_PlayingListAdapter.m_allThisFileNode)
			{
				if (vnode.bSelected)
				{
					m_vLastSelectNode.add(vnode.lNodeIdx);
				}
			}

			DeleteNodeArray();
		});

		//绑定列表Adapter
		if(m_PlayingListRecView != null)
		{
			// onCreateViewHolder reads this reference to decide which holder list a new holder
			// joins, so it is set before setAdapter creates any holders.
			m_PlayingListAdapter._PlayingListRecView = m_PlayingListRecView;
			m_PlayingListRecView.setHasFixedSize(true);
			if(m_bUseGridModel)
			{
				m_PlayingListRecView.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
			}
			else
			{
				m_PlayingListRecView.setLayoutManager(new LinearLayoutManager(this));
			}
			m_PlayingListRecView.setVisibility(View.VISIBLE);
			m_PlayingListRecView.setAdapter(m_PlayingListAdapter);
		}

		// Called before loading so the add-list button starts in the state that matches
		// m_bInSelectState.
		UpdateFloatBtnBase();
		
		//数据加载
		MediaParamLib.RemoveAllImageUpdate();
		LoadBaseData();
	}
	
	//创建播放列表
	void CreatePlayList()
	{
		try
		{
			NameInputDialog.Builder builder = new NameInputDialog.Builder(this);
			builder.SetEditText("");
			builder.SetEditTextHintStr(getResources().getString(R.string.input_dialog_renameplaylist_hint));
			builder.SetDialogHead(getResources().getString(R.string.input_dialog_newplaylisthead));
			builder.SetDialogInfo(getResources().getString(R.string.input_dialog_renameplaylist_info0));
			builder.SetNegativeButtonStr(getResources().getString(R.string.input_dialog_negativebutton));
			builder.SetPositiveButtonStr(getResources().getString(R.string.input_dialog_positivebutton));
			// On confirm, a list is created with the typed name and the whole list is reloaded, so
			// the new entry appears in the current sort position.
			builder.setPositiveListener((dialog, which) ->
            {
                //确认创建列表
                MediaFileLib.NewPlayingList(builder.GetResultInput());
                //刷新列表
                LoadBaseData();
            });
			// Any exception while building or showing the dialog is swallowed, and the button then
			// does nothing.
			builder.create(2).show();
		}
		catch (Exception ignored)
		{
		}
	}

	//更新全选按钮的图标
	void UpdateAllSelectFabIcon()
	{
		if(m_FloatingU_AllSelectFab == null)
		{
			return;
		}

		// Same all-selected test as the select-all button. An empty list counts as all selected
		// and shows the allnoselect icon.
		int bAllSelect = 1;
		for(bsFileNode vnode : m_PlayingListAdapter.m_allThisFileNode)
		{
			if(!vnode.bSelected)
			{
				bAllSelect = 0;
				break;
			}
		}

		if(bAllSelect != 0)
		{
			m_FloatingU_AllSelectFab.setImageResource(R.drawable.allnoselect);
		}
		else
		{
			m_FloatingU_AllSelectFab.setImageResource(R.drawable.allselect);
		}
	}

	@Override
	public void UpdateFoldersAndFiles()
	{
		//强制刷新数据
		LoadBaseData();
	}
	
	//当Activity返回到前台时触发
	@Override
	protected void onResume()
	{
		super.onResume();
		// Rebinds every row that has a holder when the screen returns to the front, picking up
		// names or covers that changed while another activity was on top.
		RefreshAfterRename();
	}

	@Override
	public void ThreadUpdate()
	{
	}

	@Override  
	public void onBackPressed()
	{
		clickBack();
		return;
	}

	//退出搜索状态
	@Override
	protected void onSearchViewClose()
	{
		// Clearing the snapshot is required, because LoadBaseData returns early while a snapshot
		// exists and the search view is still expanded.
		m_PlayingList_ResultBak = null;
		LoadBaseData();
	}
	

	//点击左上角返回按钮
	public void clickBack()
	{
		// Back has three levels in order: close an open search, then leave multi-select mode, and
		// only then finish the activity.
		if (m_searchView != null)
		{
			if(!m_searchView.isIconified())
			{
				//退出搜索状态
				m_searchView.setIconified(true);
				// With a non-empty query, SearchView's close step first clears the text and stays
				// expanded, so a second call is needed to collapse it.
				if(!m_searchView.isIconified())
				{
					m_searchView.setIconified(true);
				}
				
				// Dropping the snapshot lets the following LoadBaseData fetch again and show the
				// unfiltered list.
				m_PlayingList_ResultBak = null;
				
				LoadBaseData();
				return;
			}
		}
		
		if(m_bInSelectState)
		{
			//关闭多选模式
			ChangeSelectState(false);
			return;
		}
		
		finish();
		overridePendingTransition(R.anim.v4_activity_in_left, R.anim.v4_activity_out_right);
	}

	//更新获取 全部查询 的结果到列表
	private void LoadBaseDataForce()
	{
		// While searching, this fetches a fresh snapshot and re-applies the last query, so the
		// filtered view stays filtered after a delete. Outside search it falls back to
		// LoadBaseData.
		if(m_searchView != null && !m_searchView.isIconified()
		&& m_PlayingList_ResultBak != null)
		{
			m_PlayingList_ResultBak = MediaFileLib.GetAllPlayingList(m_lListOrder);
			onSearchViewTextChange(m_strLastQuery);
		}
		else
		{//在非搜索状态下刷新也会影响到正常数据。
			LoadBaseData();
		}
	}

	//更新获取全部播放列表的数据到列表
	private void LoadBaseData()
	{
		// Returns while searching with a snapshot, so a plain reload cannot replace the filtered
		// rows. Callers that must fetch either clear the snapshot first or use LoadBaseDataForce.
		if(m_searchView != null && !m_searchView.isIconified()
		&& m_PlayingList_ResultBak != null)
		{
			return;
		}
		long[] plResult = MediaFileLib.GetAllPlayingList(m_lListOrder);
		m_PlayingList_ResultBak = plResult;
		OperatorResult(plResult);
	}

	//文本改变时被调用
	@Override
	protected void onSearchViewTextChange(String newText)
	{
		m_strLastQuery = newText;
		// An empty query shows the whole snapshot again without fetching.
		if(newText.equals(""))
		{
			//恢复最近的全局查询结果
			OperatorResult(m_PlayingList_ResultBak);
		}
		else
		{
			//在全局范围内寻找 newText 关键字
			long[] plResult = m_PlayingList_ResultBak;
			// Without a snapshot, or with an empty one, the rows on screen are left as they are.
			if(plResult == null || plResult.length == 0)
			{
				return;
			}
			plResult = MediaFileLib.SearchFilter(newText,plResult);
			OperatorResult(plResult);
		}
	}

	//将结果刷新到表
	private void OperatorResult(long[] plResult)
	{
		// Rebuilt from scratch on every call, and filled only for indices that pass the checks
		// below.
		m_PlayingListAdapter.m_allPLayingGroup.clear();
		if(plResult != null && plResult.length > 0)
		{
			//备份所有选中的数据
			m_vLastSelectNode.clear();
			// Selection is remembered by index before nodes are overwritten, so a selected
			// playlist stays selected when it moves to another row.
			for (bsFileNode vnode : m_PlayingListAdapter.m_allThisFileNode)
			{
				if(vnode.bSelected)
				{
					m_vLastSelectNode.add(vnode.lNodeIdx);
				}
			}

			//因为排序原因不能使用“新增、删除、交换”，只能按照文件整体的形状变化来推断变化内容
			for (long lFileIdx : plResult)
			{
				// Playlist indices are skipped here. Any other index is kept only when its
				// directory type is neither 4 nor 1 and IsNoMediaImage returns false.
				if(MediaFileLib.IsPlayerListIdx(lFileIdx))
				{
					//是播放列表
				}
				else
				{
					int iDirType = MediaFileLib.GetMediaDirectoryType(lFileIdx);
					if (iDirType != 4 && iDirType != 1 && !MediaFileLib.IsNoMediaImage(lFileIdx, 0))
					{
						m_PlayingListAdapter.m_allPLayingGroup.add(lFileIdx);
					}
				}
			}

			// Positional comparison over the shorter length. Example: old rows [10,20,30] and new
			// [10,30] give row 1 changed from 20 to 30 and rebound, and row 2 removed below.
			for (int index = 0; index < m_PlayingListAdapter.m_allThisFileNode.size() && index < plResult.length; index++)
			{
				bsFileNode vnode = m_PlayingListAdapter.m_allThisFileNode.get(index);
				if (vnode.lNodeIdx != plResult[index])
				{
					//说明该项由 原先的文件变成了新的文件
					//覆盖原先的数据
					vnode.lNodeIdx = plResult[index];
					// Clearing the thumbnail state makes SmartRegImage check again, and a null
					// lastDrawable makes SetMediaFolderUI set the new cover directly instead of
					// fading from the old playlist's cover.
					vnode.bHaveThumbnail = false;
					vnode.lastDrawable = null;
					vnode.bSelected = m_vLastSelectNode.contains(vnode.lNodeIdx);
					SmartRegImage(vnode);

					m_PlayingListAdapter.myUpdateItemChanged(index);
				}
			}

			// Removes trailing rows one by one at index plResult.length. With 5 rows and 2
			// results, 3 removals happen there, then notifyItemRangeRemoved(2, 3).
			if (plResult.length < m_PlayingListAdapter.m_allThisFileNode.size())
			{
				int lastSize = m_PlayingListAdapter.m_allThisFileNode.size();
				while (plResult.length < m_PlayingListAdapter.m_allThisFileNode.size())
				{
					m_PlayingListAdapter.m_allThisFileNode.remove(plResult.length);
				}
				m_PlayingListAdapter.notifyItemRangeRemoved(plResult.length,
						(lastSize - plResult.length));
			}
			else if(plResult.length > m_PlayingListAdapter.m_allThisFileNode.size())
			{
				//说明新的数组比原先的要大，那么需要增加
				int lastSize = m_PlayingListAdapter.m_allThisFileNode.size();
				// New rows are appended past the old end and announced as one inserted range. Each
				// one also goes through SmartRegImage.
				for (int index = lastSize; index < plResult.length; index++)
				{
					bsFileNode vnode = new bsFileNode();
					vnode.lNodeIdx = plResult[index];
					vnode.bHaveThumbnail = false;
					vnode.bSelected = m_vLastSelectNode.contains(vnode.lNodeIdx);
					m_PlayingListAdapter.m_allThisFileNode.add(vnode);
					SmartRegImage(vnode);
				}
				m_PlayingListAdapter.notifyItemRangeInserted(lastSize,
						(plResult.length - lastSize));
			}

			//更新空列表提示的显示
			UpdateVisiblity();
		}
		else
		{//没有播放列表
			// An empty or null result clears all rows and the saved selection, so nothing stays
			// selected for a later load.
			int lastSize = m_PlayingListAdapter.m_allThisFileNode.size();
			m_PlayingListAdapter.m_allThisFileNode.clear();
			if(lastSize > 0)
			{
				m_PlayingListAdapter.notifyItemRangeRemoved(0, lastSize);
			}
			//清空选中的数据
			m_vLastSelectNode.clear();
			//更新空列表提示的显示
			UpdateVisiblity();
		}
	}
	
	void UpdateVisiblity()
	{
		// The placeholder is shown only when there are no rows; its text says "not found" while a
		// query is active and "no playlist" otherwise.
		if(m_NullMainVideoPlayList != null)
		{
			if(m_PlayingListAdapter.m_allThisFileNode.size() == 0)
			{
				if(!m_strLastQuery.equals(""))
				{
					if(m_NullMainVideoPlayListText != null)
					{
						m_NullMainVideoPlayListText.setText(R.string.string_movie_nofind);
					}
				}
				else
				{
					if(m_NullMainVideoPlayListText != null)
					{
						m_NullMainVideoPlayListText.setText(R.string.string_mainui_noplaylist);
					}
				}

				m_NullMainVideoPlayList.setVisibility(View.VISIBLE);
			}
			else
			{
				m_NullMainVideoPlayList.setVisibility(View.INVISIBLE);
			}
		}
	}

	//这是所有传入 PlayingListAdapter 的 Node 的入口数据，便于这里添加判断，
	//将还没有缩略图的节点注册到缩略图更新，node.lNodeIdx 是 播放列表索引。
	protected void SmartRegImage(bsFileNode node)
	{
		// For a playlist, any member with a cached bitmap counts as having a cover; for any other
		// index, the index itself is looked up. Only when nothing is found is the node registered
		// for image updates, keyed by its own index.
		if(node == null)
		{
			return;
		}
		if(node.bHaveThumbnail)
		{//如果已经有缩略图，那么无需再注册监听
			return;
		}

		boolean isPlayList = MediaFileLib.IsPlayerListIdx(node.lNodeIdx);
		//获取播放列表的成员
		long[] memberIdxs = MediaFileLib.GetPlayingListMember(node.lNodeIdx,0);
		Bitmap image = null;
		// Uses the same lock on m_vBitmapBuffer as ImageUpdate and GetBitmapDrawable, so lookups
		// do not overlap with other access made under that lock.
		synchronized (m_vBitmapBuffer)
		{
			if(isPlayList)
			{
				if(memberIdxs != null)
				{
					for (long mlFID : memberIdxs)
					{
						if(m_vBitmapBuffer.containsKey(mlFID))
						{
							image = m_vBitmapBuffer.get(mlFID);
							break;
						}
					}
				}
			}
			else
			{
				if(m_vBitmapBuffer.containsKey(node.lNodeIdx))
				{
					image = m_vBitmapBuffer.get(node.lNodeIdx);
				}
			}
		}

		if(image == null)
		{//如果没有缩略图，那么和影片项一样的等待缩略图加载完成
			MediaParamLib.RegImageUpdate(node.lNodeIdx, g_PlayingListUIImageUpdateCallback);
		}
	}
	
	/**
	 * Receives the index of a registered node, looks for a cached thumbnail among its members,
	 * loads one if none exists, and then rebinds the matching row on the main handler.
	 */
	private class PlayingListUIImageUpdateCallback implements MediaParamLib.bsImageUpdateCallback
	{
		@Override
		public void ImageUpdate(final long lFileIdx)
		{
			// Ends up as the first member with a cached image, or else the first member overall; 0
			// means no member was seen. For members [7,8] with only 8 cached, the image comes from
			// 8; with none cached, LoadingThumbnail(7) is called.
			long findedIdx = 0;
			//获取播放列表的成员
			long[] memberIdxs = MediaFileLib.GetPlayingListMember(lFileIdx,0);
			Bitmap image = null;
			synchronized (m_vBitmapBuffer)
			{
				if(memberIdxs != null)
				{
					for (long mlFID : memberIdxs)
					{
						if(m_vBitmapBuffer.containsKey(mlFID))
						{
							image = m_vBitmapBuffer.get(mlFID);
							findedIdx = mlFID;
							break;
						}
						else if(findedIdx == 0)
						{
							findedIdx = mlFID;
						}
					}
				}
			}
			//没有找到缩略图，那么需要创建
			if(image == null
			   && findedIdx != 0
			   && findedIdx != -1)
			{
				image = LoadingThumbnail(findedIdx);
			}
			final Bitmap fnlImage = image;

			// The row is touched only when an image was obtained, and that work is posted to
			// m_MainHandle rather than done on the calling thread.
			if (m_MainHandle != null)
			{
				if (fnlImage != null)
				{//缩略图已加载
					m_MainHandle.post(() ->
                    {
                        //缩略图的刷新只更新列表的项目的情况
                        for (int index = 0; index < m_PlayingListAdapter.m_allThisFileNode.size(); index++)
                        {
                            // Only the first row with this index is rebound. If the row is not on
                            // screen, myUpdateItemChanged finds no holder and the cover is drawn
                            // at the next bind.
                            if (m_PlayingListAdapter.m_allThisFileNode.get(index).lNodeIdx == lFileIdx)
                            {
                                //更新项目的缩略图
                                m_PlayingListAdapter.myUpdateItemChanged(index);
                                //刚更新完毕后依然进入循环是无价值的动作
                                break;
                            }
                        }
                    });
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{	//当前界面
		int id = item.getItemId();
		
		if(id == R.id.action_list)
		{
			// Flips the layout mode and its menu icon; the list itself is then rebuilt under the
			// new layout manager.
			m_bUseGridModel = !m_bUseGridModel;
			
			//更新图标
			if(m_bUseGridModel)
			{
				item.setIcon(R.drawable.ic_action_list2);
			}
			else
			{
				item.setIcon(R.drawable.ic_action_list);
			}
			
			if(m_PlayingListRecView == null)
			{
				return true;
			}
			//获取第一个可见的，用于切换后再定位
			int firstItem = 0;
			if(m_PlayingListRecView.getLayoutManager() != null)
			{
				// GridLayoutManager extends LinearLayoutManager, so this cast works in both modes.
				firstItem = ((LinearLayoutManager)m_PlayingListRecView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
			}
			//切换模式并更新所有条目
			if(m_bUseGridModel)
			{
				m_PlayingListRecView.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
			}
			else
			{
				m_PlayingListRecView.setLayoutManager(new LinearLayoutManager(this));
			}
			
			//更新UI
			m_PlayingListRecView.setAdapter(m_PlayingListAdapter);
			m_PlayingListRecView.scrollToPosition(firstItem);
			return true;
		}
		else if(id == R.id.action_sort)
		{	//排序
			SortTypeSelDlg.Builder builder = new SortTypeSelDlg.Builder(this);
			// The chosen order is stored in the static field and the list is fetched again.
			// Writing it to storage is left to SaveAllListOrder.
			builder.setMySelListener((dialog, listOrder) ->
            {
                m_lListOrder = listOrder;
                //重新获取全部列表
                LoadBaseData();
            });
			builder.create(1,m_lListOrder).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	//进入或退出 多选模式
	@Override
	void ChangeSelectState(boolean bCarryOut)
	{
		// Every selection is cleared when entering and when leaving select mode. Existing holders
		// show the select mark and hide the more-options button while in this mode, and the other
		// way round when leaving.
		m_bInSelectState = bCarryOut;
		//更新悬浮按钮的 隐藏/显示 状态
		UpdateFloatBtnBase();

		for(bsFileNode vnode : m_PlayingListAdapter.m_allThisFileNode)
		{
			vnode.bSelected = false;
		}

		if(m_PlayingListRecView == null
		|| !(m_PlayingListRecView.getLayoutManager() instanceof GridLayoutManager))
		{
			for (PlayingListAdapter.ViewHolder holder : m_PlayingListAdapter.m_vLinearArrayViewHolder)
			{
				if (holder.mediaSelectLabView != null)
				{
					holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
					holder.mediaSelectLabView.setVisibility(bCarryOut ? View.VISIBLE : View.GONE);
				}
				if (holder.mediMoreOpView != null)
				{
					holder.mediMoreOpView.setVisibility(bCarryOut ? View.GONE : View.VISIBLE);
				}
			}
		}
		else
		{
			for (PlayingListAdapter.ViewHolder holder : m_PlayingListAdapter.m_vGridArrayViewHolder)
			{
				if (holder.mediaSelectLabView != null)
				{
					holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
					holder.mediaSelectLabView.setVisibility(bCarryOut ? View.VISIBLE : View.GONE);
				}
				if (holder.mediMoreOpView != null)
				{
					holder.mediMoreOpView.setVisibility(bCarryOut ? View.GONE : View.VISIBLE);
				}
			}
		}
	}
	
	@Override
	protected void PlayTheMovie(long lFailIdx)
	{
		// Playback is handed to InFileLoadActivity with the given index and a true flag.
		InFileLoadActivity.StartPlayerFL(this,lFailIdx,true);
	}
	
	//删除完成后，该Activity需要更新文件数量等信息
	@Override
	protected void ReloadAfterDelete()
	{
		// Uses the forced path so an open search result is fetched again and filtered with the
		// last query.
		LoadBaseDataForce();
	}

	@Override
	protected void RefreshAfterRename()
	{
		//更新列表中的项
		for (int index = 0; index < m_PlayingListAdapter.m_allThisFileNode.size(); index++)
		{
			m_PlayingListAdapter.myUpdateItemChanged(index);
		}
	}
	
	@Override
	protected void UpdateFloatBtnBase()
	{
		// The add-list button is hidden during multi-select and shown otherwise; the parent class
		// then updates its own buttons.
		if(!m_bInSelectState)
		{
			ShowFloatingActionButton(m_FloatingU_AddPlayListFab);
		}
		else
		{
			HideFloatingActionButton(m_FloatingU_AddPlayListFab);
		}
		//调用继承的更新
		super.UpdateFloatBtnBase();
	}
	
	//重新布局所有条目，并定位回原先第一个显示的项目
	@Override
	protected void UpdateAllList(boolean bNeedUpdateUI)
	{
		try
		{
			if(m_PlayingListAdapter == null || m_PlayingListRecView == null)
			{
				return;
			}
			
			int lastSize = m_PlayingListAdapter.getItemCount();
			//获取第一个可见的，用于切换后再定位
			int firstItem = 0;
			if(m_PlayingListRecView.getLayoutManager() != null)
			{
				// Position to return to after the rebuild; it is -1 when no item is completely
				// visible.
				firstItem = ((LinearLayoutManager)m_PlayingListRecView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
			}
			
			//移除所有条目
			m_PlayingListAdapter.notifyItemRangeRemoved(0, lastSize);
			
			//进行切换
			if(m_bUseGridModel && bNeedUpdateUI)
			{
				m_PlayingListRecView.setLayoutManager(new GridLayoutManager(this, m_iVideoSpanCount));
			}
			
			//添加所有条目
			m_PlayingListRecView.setAdapter(m_PlayingListAdapter);
			m_PlayingListAdapter.notifyItemRangeInserted(0, lastSize);
			
			if(firstItem >= 0)
			{//定位回第一个显示的项目
				m_PlayingListRecView.scrollToPosition(firstItem);
			}
		}
		catch (Exception ignored)
		{
		
		}
	}
	
	
	//用于显示播放列表的数据更新
	public class PlayingListAdapter extends RecyclerView.Adapter<PlayingListAdapter.ViewHolder>
	{
		/**
		 * Read by onCreateViewHolder and myUpdateItemChanged to tell whether the grid or the
		 * linear holder list is in use.
		 */
		public RecyclerView _PlayingListRecView = null;
		
		/* ALL Data Save */
		public ArrayList<bsFileNode> m_allThisFileNode = new ArrayList<>();
		//全部影片索引记录 主要用于单任务点击
		public ArrayList<Long> m_allPLayingGroup = new ArrayList<>();
		/* ALL Data Save */
		
		//已创建的网格/线性布局的ViewHolder
		public ArrayList<ViewHolder> m_vGridArrayViewHolder = new ArrayList<>();
		/**
		 * Holders are only added when created and are dropped when the adapter is detached, so
		 * each list holds the holders created since the last setAdapter.
		 */
		public ArrayList<ViewHolder> m_vLinearArrayViewHolder = new ArrayList<>();
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			// Any state other than a grid manager counts as linear, including a missing
			// RecyclerView reference. The same layout is inflated in both cases; only the tracking
			// list differs.
			if(_PlayingListRecView == null || !(_PlayingListRecView.getLayoutManager() instanceof GridLayoutManager))
			{
				ViewHolder vh =  new ViewHolder(CreateViewWrapper(parent,_PlayingListRecView));
				m_vLinearArrayViewHolder.add(vh);
				return vh;
			}
			else
			{
				ViewHolder vh =  new ViewHolder(CreateViewWrapper(parent,_PlayingListRecView));
				m_vGridArrayViewHolder.add(vh);
				return vh;
			}
		}

		@Override
		public void onDetachedFromRecyclerView(RecyclerView recyclerView)
		{
			super.onDetachedFromRecyclerView(recyclerView);
			// Setting the adapter again discards the old holders, so drop them from both lists.
			m_vGridArrayViewHolder.clear();
			m_vLinearArrayViewHolder.clear();
		}

		//更新节点选择情况下的图标显示
		public void UpdateNodeSelectShow(final ViewHolder holder,bsFileNode node)
		{
			// In select mode the more-options button is hidden and the mark shows the node's own
			// state; outside select mode the mark is hidden and the button shown.
			if(m_bInSelectState)
			{
				if (holder.mediMoreOpView != null)
				{
					holder.mediMoreOpView.setVisibility(View.GONE);
				}
				if (node.bSelected)
				{
					if (holder.mediaSelectLabView != null)
					{
						holder.mediaSelectLabView.setImageBitmap(m_bSelectedBitmap);
						holder.mediaSelectLabView.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					if (holder.mediaSelectLabView != null)
					{
						holder.mediaSelectLabView.setImageBitmap(m_bNoSelectBitmap);
						holder.mediaSelectLabView.setVisibility(View.VISIBLE);
					}
				}
			}
			else
			{
				if (holder.mediMoreOpView != null)
				{
					holder.mediMoreOpView.setVisibility(View.VISIBLE);
				}
				if (holder.mediaSelectLabView != null)
				{
					holder.mediaSelectLabView.setVisibility(View.GONE);
				}
			}
		}

		//更新显示
		private void SetMediaFolderUI(final ViewHolder holder, final bsFileNode nodeObj, long[] firstMediaIdx)
		{
			if(nodeObj == null)
			{
				return;
			}
			
			//更新图标显示
			UpdateNodeSelectShow(holder,nodeObj);
			
			//根据 封面状况来显示默认的封面图
			LayerDrawable transdraw;
			// Covers are cached per playlist index, so once a cover is built it is reused for
			// every later bind of that index.
			if(m_vFolderLayerDrawableBuffer.containsKey(nodeObj.lNodeIdx))
			{
				transdraw = m_vFolderLayerDrawableBuffer.get(nodeObj.lNodeIdx);
			}
			else
			{
				//先获取封面图片
				if (firstMediaIdx == null)
				{
					transdraw = m_DefaultStorageFolderRoundDrawable;
				}
				else
				{
					//进行排序
					MediaFileLib.SortByImageColorDiffDesc(firstMediaIdx);
					//获取最佳的首图
					RoundedBitmapDrawable rDrawable = null;
					for (int index = 0; index < firstMediaIdx.length; index++)
					{
						rDrawable = GetBitmapDrawable(holder, firstMediaIdx[index]);
						if (rDrawable != null)
						{
							break;
						}
					}
					if (rDrawable == null)
					{
						transdraw = m_DefaultStorageFolderRoundDrawable;
					}
					else
					{
						nodeObj.bHaveThumbnail = true;
						// The rounded thumbnail is drawn under the folder cover drawable, giving
						// the folder look over the picture.
						Drawable[] layers = new Drawable[2];
						layers[0] = rDrawable;
						layers[1] = m_DefaultStorageFolderCoverDrawable;
						transdraw = new LayerDrawable(layers);
						//缓存这一项最好的显示
						m_vFolderLayerDrawableBuffer.put(nodeObj.lNodeIdx,transdraw);
					}
				}
			}
			
			if(holder.mediaImageView != null)
			{
				//设置图标
				if(nodeObj.lastDrawable == null)
				{
					holder.mediaImageView.setImageDrawable(transdraw);
					nodeObj.lastDrawable = transdraw;
				}
				else if(nodeObj.lastDrawable == transdraw)
				{//无需更新
					holder.mediaImageView.setImageDrawable(transdraw);
				}
				else
				{//存在新的封面动画
					Drawable[] layers = new Drawable[2];
					layers[0] = nodeObj.lastDrawable;//原本显示的
					layers[1] = transdraw;//要切换到的封面
					TransitionDrawable td = new TransitionDrawable(layers);
					td.startTransition(300);
					holder.mediaImageView.setImageDrawable(td);//这里表现的依然是td，而td中包含了原图
					
					//更新
					nodeObj.lastDrawable = transdraw;
				}
			}
			
			if(holder.mediaLastPlayPosProBar != null)
			{//无播放进度显示
				holder.mediaLastPlayPosProBar.setVisibility(View.GONE);
			}
			
			if(holder.mediMoreOpView != null)
			{
				// Opens the node menu for this playlist index, passing the fixed value 3.
				holder.mediMoreOpView.setOnClickListener(view -> ShowThisNodeMenu(view,3,nodeObj.lNodeIdx));
			}
			if(holder.mediaSelectLabView != null)
			{
				holder.mediaSelectLabView.setOnClickListener(view ->
                {
                    nodeObj.bSelected = !nodeObj.bSelected;
                    //更新显示
                    UpdateNodeSelectShow(holder, nodeObj);
                    UpdateAllSelectFabIcon();
                });
			}
			if(holder.mediaImageView != null)
			{
				//设置图片短单击
				holder.mediaImageView.setOnClickListener(new V4NoDoubleClickListener()
				{
					@Override
					protected void onNoDoubleClick(View view)
					{
						//短单击
						if(m_bInSelectState)
						{
							nodeObj.bSelected = !nodeObj.bSelected;
							//更新显示
							UpdateNodeSelectShow(holder,nodeObj);
							UpdateAllSelectFabIcon();
						}
						else
						{//Start Play List
							Class<?> _class;
							if(JNIWrapper.m_bIsPad)
							{
								_class = PlListMemberActivityPad.class;
							}
							else
							{
								_class = PlListMemberActivity.class;
							}
							
							Intent intent = new Intent(PlayingListActivity.this, _class);
							// Clears FLAG_ACTIVITY_NO_ANIMATION so the slide set by
							// overridePendingTransition is allowed to play.
							intent.setFlags(intent.getFlags() & (~Intent.FLAG_ACTIVITY_NO_ANIMATION));
							Bundle b = new Bundle();
							// The playlist index is passed under the extra key PlayerListIdx.
							b.putLong("PlayerListIdx",nodeObj.lNodeIdx);
							intent.putExtras(b);
							intent.setAction(Intent.ACTION_MAIN);
							
							startActivity(intent);
							overridePendingTransition(R.anim.v4_activity_in_right,R.anim.v4_activity_out_left);
						}
					}
				});
				
				//设置短单击
				holder.itemView.setOnClickListener(new V4NoDoubleClickListener()
				{
					// Same behaviour as the image tap, so a tap anywhere on the row does the same
					// thing.
					@Override
					protected void onNoDoubleClick(View view)
					{
						//短单击
						if(m_bInSelectState)
						{
							nodeObj.bSelected = !nodeObj.bSelected;
							//更新显示
							UpdateNodeSelectShow(holder,nodeObj);
							UpdateAllSelectFabIcon();
						}
						else
						{//Start Play List
							Class<?> _class;
							if(JNIWrapper.m_bIsPad)
							{
								_class = PlListMemberActivityPad.class;
							}
							else
							{
								_class = PlListMemberActivity.class;
							}
							
							Intent intent = new Intent(PlayingListActivity.this, _class);
							intent.setFlags(intent.getFlags() & (~Intent.FLAG_ACTIVITY_NO_ANIMATION));
							Bundle b = new Bundle();
							b.putLong("PlayerListIdx",nodeObj.lNodeIdx);
							intent.putExtras(b);
							intent.setAction(Intent.ACTION_MAIN);
							
							startActivity(intent);
							overridePendingTransition(R.anim.v4_activity_in_right,R.anim.v4_activity_out_left);
						}
					}
				});
				
				//设置长按后跳转到多选模式
				holder.mediaImageView.setOnLongClickListener(view ->
                {
                    //进入多选模式
                    if (!m_bInSelectState)
                    {
                        // ChangeSelectState clears every selection, so the pressed node is marked
                        // only after it returns.
                        ChangeSelectState(true);
                        //勾选这一项
                        nodeObj.bSelected = true;
                        UpdateNodeSelectShow(holder, nodeObj);
                        //更新全选按钮的形状
                        UpdateAllSelectFabIcon();
                    }
                    return true;
                });
				
				//设置长按后跳转到多选模式
				holder.itemView.setOnLongClickListener(view ->
                {
                    //进入多选模式
                    if (!m_bInSelectState)
                    {
                        ChangeSelectState(true);
                        //勾选这一项
                        nodeObj.bSelected = true;
                        UpdateNodeSelectShow(holder, nodeObj);
                        //更新全选按钮的形状
                        UpdateAllSelectFabIcon();
                    }
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                });
			}
		}

		//获取文件缩略图的圆角图
		private RoundedBitmapDrawable GetBitmapDrawable(final ViewHolder holder,long lFileIdx)
		{
			// Looks only in the cache and never starts a load; it returns null when the file has
			// no cached bitmap, so the caller can try the next member.
			Bitmap mBitmap;
			synchronized (m_vBitmapBuffer)
			{//显示这个文件的缩略图
				if(m_vBitmapBuffer.containsKey(lFileIdx))
				{
					mBitmap = m_vBitmapBuffer.get(lFileIdx);
				}
				else
				{
					mBitmap = null;
				}
			}
			if(mBitmap == null)
			{
				return null;
			}
			// Needs mediaNameView in the row layout to reach resources; the corner radius is 30
			// pixels.
			RoundedBitmapDrawable rDrawable = RoundedBitmapDrawableFactory.create(holder.mediaNameView.getContext().getResources(), mBitmap);
			rDrawable.setCornerRadius(30);
			return rDrawable;
		}

		public void myUpdateItemChanged(int nodeIndex)
		{
			// Rebinds directly instead of calling notifyItemChanged, and only holders currently
			// bound to this position are touched; rows off screen are drawn at their next normal
			// bind.
			if(nodeIndex < 0 || nodeIndex >= m_allThisFileNode.size())
			{
				return;
			}
			//更新显示
			if(_PlayingListRecView == null || !(_PlayingListRecView.getLayoutManager() instanceof GridLayoutManager))
			{
				for(ViewHolder holder : m_vLinearArrayViewHolder)
				{
					if(holder.getBindingAdapterPosition() == nodeIndex)
					{
						onBindViewHolder(holder, nodeIndex);
					}
				}
			}
			else
			{
				for(ViewHolder holder : m_vGridArrayViewHolder)
				{
					if(holder.getBindingAdapterPosition() == nodeIndex)
					{
						onBindViewHolder(holder, nodeIndex);
					}
				}
			}
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, final int position)
		{
			// Guards against positions that are stale after OperatorResult has shrunk the list.
			if(position < 0 || position >= m_allThisFileNode.size())
			{
				return;
			}
			
			final bsFileNode mNode = m_allThisFileNode.get(position);
			if(mNode == null)
			{
				return;
			}
			
			if(holder.mediaNameView != null)
			{//设置标题
				holder.mediaNameView.setText(MediaFileLib.GetPlayingListName(mNode.lNodeIdx));
			}
			if(holder.mediaOtherInfoView != null)
			{//设置其他信息
				holder.mediaOtherInfoView.setText(MediaFileLib.GetPlayListShowOtherInfo(mNode.lNodeIdx,m_strVideoCount));
			}

			//更新播放列表的封面显示
			long[] firstMediaIdx = MediaFileLib.GetPlayingListMember(mNode.lNodeIdx,0);
			SetMediaFolderUI(holder, mNode, firstMediaIdx);
		}
		
		@Override
		public int getItemCount()
		{
			return m_allThisFileNode.size();
		}


		//浏览时的角标引用
		@SuppressWarnings("unused")
		public class ViewHolder extends RecyclerView.ViewHolder
		{
			public long lNodeIndex = 0L;
			//更多操作
			public final ImageButton mediMoreOpView;
			//显示缩略
			public final ImageButton mediaImageView;
			//是否已选中的图标
			public final ImageButton mediaSelectLabView;
			//显示名称
			public final TextView mediaNameView;
			//显示其他信息的View
			public final TextView mediaOtherInfoView;
			//最后一次播放的位置
			public final ProgressBar mediaLastPlayPosProBar;

			//实例化
			public ViewHolder(View v)
			{
				super(v);
				
				// findViewById returns null when a row layout lacks an id, which is why every use
				// of these fields checks for null.
				mediMoreOpView = v.findViewById(R.id.MediaMoreOp);
				mediaImageView = v.findViewById(R.id.MediaImage);
				mediaSelectLabView = v.findViewById(R.id.SelectLab);
				mediaNameView = v.findViewById(R.id.MediaName);
				mediaOtherInfoView = v.findViewById(R.id.MediaResolution);
				mediaLastPlayPosProBar = v.findViewById(R.id.LastPlayPosProgressBar);
			}
		}
	}

	public static void LoadAllListOrder(Context cnt)
	{
		if(cnt == null)
		{
			return;
		}
		try
		{
			// Reads a private preference file; the current value is the default, so a missing key
			// leaves the order unchanged. Any exception is ignored.
			SharedPreferences perferences = cnt.getSharedPreferences("VR4PMoviePlayer_PlayingListActivity_ListOrder", Context.MODE_PRIVATE);
			if(perferences == null)
			{
				return;
			}
			m_lListOrder = perferences.getInt("ListOrder",m_lListOrder);
		}
		catch (Exception ignored)
		{
		
		}
	}

	public static void SaveAllListOrder(Context cnt)
	{
		if(cnt == null)
		{
			return;
		}
		try
		{
			SharedPreferences perferences = cnt.getSharedPreferences("VR4PMoviePlayer_PlayingListActivity_ListOrder", Context.MODE_PRIVATE);
			if(perferences == null)
			{
				return;
			}
			
			SharedPreferences.Editor ee = perferences.edit();
			ee.putInt("ListOrder",m_lListOrder);
			// apply writes in the background and does not report failure, unlike commit.
			ee.apply();//异步保存
		}
		catch (Exception ignored)
		{
		
		}
	}
}
