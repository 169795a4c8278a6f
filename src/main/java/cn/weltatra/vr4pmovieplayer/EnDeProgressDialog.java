/*
 * Runs encryption, PIN change or decryption over a list of media node IDs on a background thread,
 * inside a modal dialog that shows progress and then a success and failure tally. Builder.create
 * stores the job parameters and builds the dialog. It then starts the worker thread and schedules
 * mProgress every second on a Handler tied to the creating thread. The worker posts each file name
 * and the final summary through that Handler and sets bConvertSeccess when its loop ends. The
 * Builder is passed into MediaFileLib.EncryptMedia and DecryptMedia, and UpdateThisProgress stores
 * progress figures for display. FinishOKBtn closes at once after the work ends; before that, it
 * asks for confirmation and then sets bNeedEnd so the worker stops.
 */
package cn.weltatra.vr4pmovieplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

//-------------------------------------------------------------------------------------------
public class EnDeProgressDialog extends Dialog
{

	/**
	 * Holds all job state shared by the worker thread, the Handler callbacks and the button and
	 * key handlers, so each create call should get its own dialog run.
	 */
	public static class Builder
	{
		private final Activity context;

		private DialogInterface.OnClickListener m_PositiveListener;

		/**
		 * Mode selector: 1 encrypts, 2 changes the PIN, and any other value decrypts.
		 */
		private int m_iEncrypting = 0;
		private String m_strThisPin = "";
		private Handler m_ThisHandle = null;
		/**
		 * Node IDs processed in array order; when null the worker returns at once, so
		 * bConvertSeccess stays false and closing always goes through the interrupt confirmation.
		 */
		private long[] m_PrivateList = null;
		private EnDeProgressDialog dialog = null;

		/**
		 * Incremented by the worker for each call that returns true, then read by the posted
		 * summary.
		 */
		private int iSeccessCount = 0;
		/**
		 * Set by the worker after its loop, even after an early break; it stops mProgress and lets
		 * FinishOKBtn close without confirmation.
		 */
		private boolean bConvertSeccess = false;
		/**
		 * Set when the user closes; the worker checks it before each file and UpdateThisProgress
		 * returns true once it is set.
		 */
		private boolean bNeedEnd = false;
		private String strCurMediaName = "";
		/**
		 * -1 in either of these means no usable progress, so mProgress shows cycling dots instead
		 * of a percentage.
		 */
		private long m_iProgress = -1;
		private long m_iTotalValue = -1;
		//---------------------------------------------------------------
		public Builder(Activity context)
		{
			this.context = context;
		}

		//---------------------------------------------------------------
		public void setPositiveListener(DialogInterface.OnClickListener listener)
		{
			m_PositiveListener = listener;
		}

		//---------------------------------------------------------------
		protected boolean IsFileCanEncrypt( String strFileName )
		{
			// The length check makes sure something comes before the extension, so "a.m3u" is
			// refused but ".m3u" on its own is allowed; matching ignores case.
			if ( strFileName.length() >= 5 && strFileName.substring(strFileName.length() - 4).equalsIgnoreCase(".m3u") )
			{
				return false;
			}

			if ( strFileName.length() >= 6 && strFileName.substring(strFileName.length() - 5).equalsIgnoreCase(".m3u8") )
			{
				return false;
			}
			return true;
		}

		/**
		 * Re-posts itself every second until the conversion has finished, and updates the info
		 * line from strCurMediaName.
		 */
		public Runnable mProgress = new Runnable()
		{
			@Override
			public void run()
			{
				if(null == dialog)
				{
					return;
				}
				if(bConvertSeccess)
				{
					return;
				}


				TextView infoView = (TextView)dialog.findViewById(R.id.DialogInfo);
				if(m_iTotalValue > 0 && m_iProgress >= 0)
				{
					// Integer percentage, e.g. progress 250 of total 1000 gives 25 and the text
					// "name......25%".
					long iCurProgress = (100 * m_iProgress) / m_iTotalValue;

					String strInfo = strCurMediaName + "......";
					strInfo = strInfo + iCurProgress;
					strInfo = strInfo + "%";

					if(infoView != null)
					{
						infoView.setText(strInfo);
					}
				}
				else
				{
					// Whole seconds modulo 6 gives 0 to 5, and the loop appends one dot more than
					// that, so the text cycles through 1 to 6 dots; at 13 s the value is 1, giving
					// two dots.
					long iCurProgress = (System.currentTimeMillis()/1000)%6;
					StringBuilder builder = new StringBuilder(strCurMediaName);
					for(int i=0;i<=iCurProgress;++i)
					{
						builder.append('.');
					}
					if(infoView != null)
					{
						infoView.setText(builder);
					}
				}

				m_ThisHandle.postDelayed(mProgress, 1000);
			}
		};

		/**
		 * Returns true to tell the caller to stop once the user has ended the run; otherwise it
		 * records the figures that mProgress renders on its next tick.
		 */
		public boolean UpdateThisProgress(long progress, long totalValue)
		{
			if(bNeedEnd)
			{
				return true;
			}
			else
			{
				m_iProgress = progress;
				m_iTotalValue = totalValue;
				return false;
			}

		}

		//---------------------------------------------------------------
		public EnDeProgressDialog create(long[] PrivateList,String strOldPin,int iEncrypting,String strThisPin)
		{

			// strOldPin is used only in mode 2; m_strThisPin goes to every MediaFileLib call.
			m_PrivateList = PrivateList;
			m_iEncrypting = iEncrypting;
			m_strThisPin = strThisPin;

			// The no-argument Handler binds to the calling thread's Looper, so create must be
			// called on the UI thread for the posted view updates to run there.
			m_ThisHandle = new Handler();

			// Reset so that a Builder reused for another run does not start already finished or
			// already stopped.
			bNeedEnd =false;
			bConvertSeccess = false;
			dialog = new EnDeProgressDialog(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			@SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.ende_progress_dialog_layout, null);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(layout);

			TextView headView = (TextView)layout.findViewById(R.id.DialogHead);
			if (headView!=null)
			{
				if (m_iEncrypting==1)
				{
					headView.setText(R.string.string_endedialog_encrypt);
				}
				else if (m_iEncrypting==2)
				{
					headView.setText(R.string.action_filenode_modifypinact);
				}
				else
				{
					headView.setText(R.string.string_endedialog_decrypt);
				}
			}

			final TextView infoView = (TextView)layout.findViewById(R.id.DialogInfo);

			final Button okBtn = (Button)layout.findViewById(R.id.PositiveBtn);
			if(okBtn!=null)
			{
				okBtn.setOnClickListener(v -> FinishOKBtn());
			}

			// Reset before the worker starts, because the summary compares this count with the
			// list length.
			iSeccessCount = 0;
			new Thread(() ->
			{
				if ( m_PrivateList == null )
					return;

				if (m_iEncrypting==1)
				{
					for(  long iNodeID : m_PrivateList )
					{
						// Cancellation is checked only before each file starts.
						if(bNeedEnd)
						{
							break;
						}

						final String strFileName = MediaFileLib.GetMediaName(iNodeID);
						if(m_ThisHandle != null)
						{
							// The view is updated through the Handler rather than from this
							// thread; the text also becomes the prefix mProgress uses.
							m_ThisHandle.post(() ->
							{
								strCurMediaName = context.getResources().getString(R.string.string_endedialog_encryptinfo);
								strCurMediaName = strCurMediaName + strFileName;

								if (infoView!=null)
								{
									infoView.setText(strCurMediaName);
								}

							});
						}

						// Playlists are skipped without a call and end up counted as failures in
						// the tally.
						if ( IsFileCanEncrypt(strFileName) )
						{
							if ( MediaFileLib.EncryptMedia( iNodeID,m_strThisPin,EnDeProgressDialog.Builder.this) )
							{
								iSeccessCount++;
							}
						}


					}
					bConvertSeccess = true;


					if ( m_ThisHandle != null )
					{
						m_ThisHandle.post(() ->
						{
							String strInfoText;
							// The full list length is the total, so skipped files and files not
							// reached after a stop count as failures; e.g. 5 IDs with 3 successes
							// give a tally of 3 and 2.
							int iEncryptCount = m_PrivateList.length;
							// A list of zero or one entries gets a plain ok or fail message
							// instead of counts.
							if ( iEncryptCount<=1 )
							{
								if ( iSeccessCount>0 )
								{
									strInfoText = context.getResources().getString(R.string.string_endedialog_encryptresultok);
								}
								else
								{
									strInfoText = context.getResources().getString(R.string.string_endedialog_encryptresultfail);
								}
							}
							else
							{
								// Clamps the failure count into the range 0 to the list length.
								int iFailCount = Math.max(iEncryptCount-iSeccessCount,0);
								if ( iFailCount > iEncryptCount )
								{
									iFailCount = iEncryptCount;
								}

								strInfoText = context.getResources().getString(R.string.string_endedialog_encryptresult0);
								strInfoText = strInfoText + iSeccessCount;
								strInfoText = strInfoText + context.getResources().getString(R.string.string_endedialog_encryptresult1);
								strInfoText = strInfoText + iFailCount;
								strInfoText = strInfoText + context.getResources().getString(R.string.string_endedialog_encryptresult2);
							}

							if (infoView!=null)
							{
								infoView.setText(strInfoText);
							}

							if (okBtn!=null)
							{
								okBtn.setText(R.string.string_endedialog_close);
							}
						});
					}

				}
				else if (m_iEncrypting==2)
				{
					// Same flow as encryption, but it calls ModifyPinMedia with the old and new
					// PIN and does not pass the Builder for progress.
					for(  long iNodeID : m_PrivateList )
					{
						if(bNeedEnd)
						{
							break;
						}

						final String strFileName = MediaFileLib.GetMediaName(iNodeID);
						if(m_ThisHandle != null)
						{
							m_ThisHandle.post(() ->
							{
								strCurMediaName = context.getResources().getString(R.string.string_endedialog_modiftpininfo);
								strCurMediaName = strCurMediaName + strFileName;

								if (infoView!=null)
								{
									infoView.setText(strCurMediaName);
								}

							});
						}

						if ( IsFileCanEncrypt(strFileName) )
						{

							if ( MediaFileLib.ModifyPinMedia(iNodeID,strOldPin,m_strThisPin) )
							{
								iSeccessCount++;
							}
						}

					}
					bConvertSeccess = true;


					if ( m_ThisHandle != null )
					{
						m_ThisHandle.post(() ->
						{
							String strInfoText;
							int iEncryptCount = m_PrivateList.length;
							if ( iEncryptCount<=1 )
							{
								if ( iSeccessCount>0 )
								{
									strInfoText = context.getResources().getString(R.string.string_endedialog_modifypinresultok);
								}
								else
								{
									strInfoText = context.getResources().getString(R.string.string_endedialog_modifypinresultfail);
								}
							}
							else
							{
								int iFailCount = Math.max(iEncryptCount-iSeccessCount,0);
								if ( iFailCount > iEncryptCount )
								{
									iFailCount = iEncryptCount;
								}

								strInfoText = context.getResources().getString(R.string.string_endedialog_modifypinresult0);
								strInfoText = strInfoText + iSeccessCount;
								strInfoText = strInfoText + context.getResources().getString(R.string.string_endedialog_encryptresult1);
								strInfoText = strInfoText + iFailCount;
								strInfoText = strInfoText + context.getResources().getString(R.string.string_endedialog_encryptresult2);
							}

							if (infoView!=null)
							{
								infoView.setText(strInfoText);
							}

							if (okBtn!=null)
							{
								okBtn.setText(R.string.string_endedialog_close);
							}
						});
					}

				}
				else
				{
					// Decryption has no playlist filter, so every node is attempted.
					for(  long iNodeID : m_PrivateList )
					{
						if(bNeedEnd)
						{
							break;
						}

						final String strFileName = MediaFileLib.GetMediaName(iNodeID);
						if(m_ThisHandle != null)
						{
							m_ThisHandle.post(() ->
							{
								strCurMediaName = context.getResources().getString(R.string.string_endedialog_decryptinfo);
								strCurMediaName = strCurMediaName + strFileName;

								if (infoView!=null)
								{
									infoView.setText(strCurMediaName);
								}

							});
						}

						if ( MediaFileLib.DecryptMedia(iNodeID,m_strThisPin,EnDeProgressDialog.Builder.this) )
						{
							iSeccessCount++;
						}

					}
					bConvertSeccess = true;


					if ( m_ThisHandle != null )
					{
						m_ThisHandle.post(() ->
						{
							String strInfoText;
							int iEncryptCount = m_PrivateList.length;
							if ( iEncryptCount<=1 )
							{
								if ( iSeccessCount>0 )
								{
									strInfoText = context.getResources().getString(R.string.string_endedialog_decryptresultok);
								}
								else
								{
									strInfoText = context.getResources().getString(R.string.string_endedialog_decryptresultfail);
								}
							}
							else
							{
								int iFailCount = Math.max(iEncryptCount-iSeccessCount,0);
								if ( iFailCount > iEncryptCount )
								{
									iFailCount = iEncryptCount;
								}

								strInfoText = context.getResources().getString(R.string.string_endedialog_encryptresult0s);
								strInfoText = strInfoText + iSeccessCount;
								strInfoText = strInfoText + context.getResources().getString(R.string.string_endedialog_encryptresult1);
								strInfoText = strInfoText + iFailCount;
								strInfoText = strInfoText + context.getResources().getString(R.string.string_endedialog_encryptresult2);
							}

							if (infoView!=null)
							{
								infoView.setText(strInfoText);
							}

							if (okBtn!=null)
							{
								okBtn.setText(R.string.string_endedialog_close);
							}
						});
					}
				}
			}).start();

			// First progress tick one second after creation; later ticks are scheduled by
			// mProgress itself.
			if(m_ThisHandle != null)
			{
				m_ThisHandle.postDelayed(mProgress, 1000);
			}

			 // adjust dialog size
			 DisplayManager manager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
			 Display display = manager.getDisplay(Display.DEFAULT_DISPLAY);
			 DisplayMetrics m = new DisplayMetrics();
			 display.getRealMetrics(m);
			 // Caps the width at 420 dp in pixels; at 1080 px and density 3, 90% is 972 and the
			 // cap 1260, so 972 is used, while at 2560 px and density 2 the cap 840 wins.
			 int iMaxDialogWidth = (int)(420*JNIWrapper.GetMyMetrics(context).density);

			 WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			 params.width =  (90*m.widthPixels)/100;;
			 params.width = Math.min(params.width,iMaxDialogWidth);
			 params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
			 params.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(params);

			// A transparent window background leaves only the inflated layout's own drawing
			// visible.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			// Not cancelable, so Back cannot silently dismiss the dialog while work runs; the key
			// listener below handles Back instead.
			dialog.setCancelable(false);
			dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim3);



			// Back on release goes through the same path as the button; returning false does not
			// close the dialog because it is not cancelable.
			dialog.setOnKeyListener((dialog1, keyCode, event) ->
			{
				if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
				{
					FinishOKBtn();
				}
				return	 false;
			});


			return dialog;
		}

		//---------------------------------------------------------------
		void FinishOKBtn()
		{
			// After the work ends the dialog closes at once and the positive listener is called;
			// any exception it throws is logged rather than passed on.
			if ((bConvertSeccess))
			{

				dialog.dismiss();

				// Set after dismissal; mProgress keeps re-posting until the worker, having seen
				// this flag, sets bConvertSeccess.
				bNeedEnd = true;

				if(m_PositiveListener!=null)
				{
					try
					{
						m_PositiveListener.onClick(dialog,  DialogInterface.BUTTON_POSITIVE);
					}
					catch (Exception e) {
						Log.e("EnDeProgressDialog", "Positive listener failed", e);
					}
				}
			}
			else
			{
				// While work is running, a confirmation dialog asks first; confirming does the
				// same dismiss and stop, cancelling lets the run continue, and errors while
				// building the prompt are ignored.
				try
				{
					BaseV4Dialog.Builder m_BaseDialog = new BaseV4Dialog.Builder(context);
					m_BaseDialog.setHead(context.getResources().getString(R.string.string_endedialog_warninginterrupthead));
					m_BaseDialog.setInfo0(context.getResources().getString(R.string.string_endedialog_warninginterruptinfo));
					m_BaseDialog.setPositiveBtn(context.getResources().getString(R.string.string_endedialog_warninginterruptok));
					m_BaseDialog.setNegativeBtn(context.getResources().getString(R.string.string_endedialog_warninginterruptcancel));
					m_BaseDialog.setPositiveListener((dialog1, which) ->
					{
						dialog.dismiss();

						bNeedEnd = true;

						if(m_PositiveListener!=null)
						{
							try
							{
								m_PositiveListener.onClick(dialog,  DialogInterface.BUTTON_POSITIVE);
							}
							catch (Exception e) {
								Log.e("EnDeProgressDialog", "Positive listener failed", e);
							}
						}
					});

					BaseV4Dialog dialog2 = m_BaseDialog.create(false);
					dialog2.setCanceledOnTouchOutside(false);
					dialog2.show();
				}
				catch (Exception ignored) {
				}
			}

		}

	}

	//---------------------------------------------------------------
	public EnDeProgressDialog(Context context)
	{
		// Builder.create uses only this single-argument constructor.
		super(context);
	}

	public EnDeProgressDialog(Context context, int theme)
	{
		super(context, theme);
	}

	protected EnDeProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	//---------------------------------------------------------------
}
