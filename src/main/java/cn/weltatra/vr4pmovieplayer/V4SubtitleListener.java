/*
 * Turns subtitle updates from the media player into pixel buffers and queues them in
 * m_iAllSubtitlesByteBuffer. UpdateSubtitle discards updates whose deadline in lData[4] has
 * passed. For lData[3] == 1 it copies a width*height*4-byte block straight from the native buffer,
 * using the rectangle in lData[5..8]. For lData[3] == 2 it renders text itself: the text may first
 * be decoded from GB2312 bytes, then a few leading tags are trimmed, the text is split into lines,
 * measured, shrunk to fit 2048 pixels, drawn with an outline into a reused 2048x1024 bitmap and
 * copied into a new direct buffer. m_SubtitleOutTime and m_bReletionVideoRect record the deadline
 * and kind of the latest entry, and ClearSubtitleData empties the queue under the same lock used
 * for appending.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Implements the player's subtitle callback; each instance owns its own typefaces, scratch bitmap,
 * line lists and queue, so separate instances share no drawing state.
 */
public
class V4SubtitleListener implements Vr4pMediaPlayer.SubtitleListener
{
	/**
	 * The context is read only for the current screen orientation when sizing text, and a true
	 * iFloatWindow skips that lookup so text keeps the 40-unit base size.
	 */
	V4SubtitleListener(Context context, boolean iFloatWindow)
	{
		m_cThisContext=context;
		m_bFloatWindow=iFloatWindow;
	}

	/**
	 * True when the newest queued entry is a copied block with its own rectangle from lData[5..8],
	 * false when it is rendered text placed at 0,0; ClearSubtitleData resets it to false.
	 */
	public boolean m_bReletionVideoRect = false;

	/**
	 * Canvas target of 2048x1024 ARGB_8888, created on the first text render and reused; it is set
	 * to null when an update carries neither usable pixels nor text, so the next text render
	 * allocates a new one.
	 */
	public Bitmap  	      m_iSubtitlesBitmap=null;
	/**
	 * Row-packed pixels of the rendered region, sized for the whole bitmap so any clamped
	 * width*height fits; getPixels fills it with a stride equal to the entry width.
	 */
	public int[]                 m_iSubtitlesBitmapData=null;

	/**
	 * One queued subtitle: a rectangle plus a direct buffer of width*height*4 bytes. Width is
	 * clamped to 2048 and height to 1024 before allocation, so a buffer holds at most 2048*1024*4
	 * = 8,388,608 bytes.
	 */
	class  bsSubtitlesByteBuffer
	{
		public long 		_lReletionVideoRectPosX=0;
		public long		    _lReletionVideoRectPosY=0;
		public long		    _lReletionVideoRectWidth=0;
		public long		    _lReletionVideoRectHeight=0;

		ByteBuffer  		_ByteBuffer = null;
	};

	/**
	 * UpdateSubtitle appends to this list and ClearSubtitleData empties it, both only inside
	 * synchronized blocks on the list itself, so any other thread reading it needs the same lock.
	 */
	public  final ArrayList<bsSubtitlesByteBuffer> m_iAllSubtitlesByteBuffer = new ArrayList<bsSubtitlesByteBuffer>();
	/**
	 * Deadline of the latest entry on the System.nanoTime() scale used by lData[4]; set to 0 when
	 * an update has expired or is empty, and to the current time by ClearSubtitleData.
	 */
	public long                	  m_SubtitleOutTime = System.nanoTime();

	/**
	 * One paint is shared by every render; typeface, size, colour and style are set again on each
	 * text render before they are used.
	 */
	private final Paint m_MySubtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Context m_cThisContext;
	private final boolean m_bFloatWindow;

    	@Override
	public
	void UpdateSubtitle(long[] lData, String strSubtitles, ByteBuffer iBuffer)
	{
                                // lData[4] is compared with System.nanoTime(), so it is an
                                // absolute deadline on that clock; an update that arrives after it
                                // clears the out time and returns before anything is allocated.
                                long lDataSize = lData[4];
                                if (System.nanoTime() > lDataSize)
                                {
                                        m_SubtitleOutTime = 0;
                                        return;
                                }

                                // Typefaces are built once per instance, on the first update that
                                // has not expired. The italic face starts as the bold-italic
                                // default. On API 28 and later it becomes a weight-700 italic
                                // variant of the default family, and falls back to serif and then
                                // sans serif whenever the result is null or not actually italic.
                                if( g_SubtitleFaceItalic == null )
                                {
                                     g_SubtitleFaceItalic = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
                                     if (Build.VERSION.SDK_INT >= 28 )
                                     {
                                         g_SubtitleFaceItalic = Typeface.create(Typeface.DEFAULT, 700, true);
                                         if (g_SubtitleFaceItalic == null || g_SubtitleFaceItalic.isItalic() == false)
                                         {
                                             g_SubtitleFaceItalic = Typeface.create(Typeface.SERIF, 700, true);
                                         }

                                         if (g_SubtitleFaceItalic == null || g_SubtitleFaceItalic.isItalic() == false)
                                         {
                                             g_SubtitleFaceItalic = Typeface.create(Typeface.SANS_SERIF, 700, true);
                                         }
                                     }
                                }

                                // The upright face starts as the bold default and, on API 28 and
                                // later, becomes a weight-700 non-italic variant of the default
                                // family.
                                if( g_SubtitleFace == null )
                                {
                                     g_SubtitleFace = Typeface.defaultFromStyle(Typeface.BOLD);
                                     if (Build.VERSION.SDK_INT >= 28 )
                                     {
                                         g_SubtitleFace = Typeface.create(Typeface.DEFAULT, 700, false);
                                         if (g_SubtitleFaceItalic == null)
                                         {
                                             g_SubtitleFaceItalic = Typeface.create(Typeface.SERIF, 700, false);
                                         }

                                         if (g_SubtitleFaceItalic == null)
                                         {
                                             g_SubtitleFaceItalic = Typeface.create(Typeface.SANS_SERIF, 700, false);
                                         }
                                     }
                                }


		// Rewinds the native buffer so the text read and the block copy below both start at its
		// first byte, whatever position it was left at.
		if (iBuffer != null)
		{
			iBuffer.position(0);
		}

                                String strUpdataSubtitle = strSubtitles;

                                // Text updates with lData[9] == 1 carry GB2312 bytes in the
                                // buffer, and lData[10] is their length. The length is capped at
                                // what the buffer still holds, so get() cannot run past its end.
                                // If the charset is unsupported, the stack trace is printed and
                                // the string argument is kept.
                                if (lData[3] == 2 && lData[9] == 1 && lData[10] > 0 && iBuffer != null)
                                {
                                        if (iBuffer.remaining() > 0)
                                        {
                                             byte[] szBufTxt = new byte[Math.min((int)lData[10], iBuffer.remaining())];
                                             iBuffer.get(szBufTxt);

				try
				{
                                             strUpdataSubtitle = new String(szBufTxt, "GB2312");
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			}
                                }

		// Exceptions thrown in this block are caught and ignored, so a failing update returns
		// silently without queuing an entry.
		try
		{
		           // The rectangle size is clamped to 2048x1024, and exactly width*height*4 bytes
		           // are copied from the native buffer into a new direct buffer; a 1920x1080
		           // rectangle, for example, becomes 1920x1024 and gets 7,864,320 bytes.
		           if (lData[3] == 1 && iBuffer != null )
		           {
      				bsSubtitlesByteBuffer bsSubtitlesByteBufferAdd = new bsSubtitlesByteBuffer();

      				bsSubtitlesByteBufferAdd._lReletionVideoRectPosX = (int) lData[5];
      				bsSubtitlesByteBufferAdd._lReletionVideoRectPosY = (int) lData[6];
      				bsSubtitlesByteBufferAdd._lReletionVideoRectWidth = (int) lData[7];
      				bsSubtitlesByteBufferAdd._lReletionVideoRectHeight = (int) lData[8];

      				bsSubtitlesByteBufferAdd._lReletionVideoRectWidth = (int) Math.min(bsSubtitlesByteBufferAdd._lReletionVideoRectWidth, 2048);
      				bsSubtitlesByteBufferAdd._lReletionVideoRectHeight = (int) Math.min(bsSubtitlesByteBufferAdd._lReletionVideoRectHeight, 1024);

			bsSubtitlesByteBufferAdd._ByteBuffer = ByteBuffer.allocateDirect((int) (bsSubtitlesByteBufferAdd._lReletionVideoRectWidth * bsSubtitlesByteBufferAdd._lReletionVideoRectHeight * 4));
			bsSubtitlesByteBufferAdd._ByteBuffer.position(0);

			Vr4pMediaPlayer.CopyMyBuffer(bsSubtitlesByteBufferAdd._ByteBuffer, iBuffer, bsSubtitlesByteBufferAdd._lReletionVideoRectWidth * bsSubtitlesByteBufferAdd._lReletionVideoRectHeight * 4);

			m_bReletionVideoRect = true;
			m_SubtitleOutTime = lData[4];

			synchronized (m_iAllSubtitlesByteBuffer)
			{
				m_iAllSubtitlesByteBuffer.add(bsSubtitlesByteBufferAdd);
			}
		}
                                  else if (lData[3] == 2 && strUpdataSubtitle != null && strUpdataSubtitle.equals("") == false )
                                  {
                                    // Reached only for text updates (lData[3] == 2) whose string,
                                    // after any decoding, is non-empty; the bitmap and its pixel
                                    // array are allocated at full size once and then reused.
                                    if(    m_iSubtitlesBitmap == null     )
                                    {
                                           m_iSubtitlesBitmap = Bitmap.createBitmap(2048, 1024, Bitmap.Config.ARGB_8888);
                                    }

                                    if(    m_iSubtitlesBitmapData == null     )
                                    {
                                           m_iSubtitlesBitmapData = new int[2048 * 1024];
                                    }

                                    // Each tag rule trims the same count from both ends of the
                                    // string: here four characters, so a 12-character string
                                    // starting with \an keeps indices 4 to 7.
                                    if (strUpdataSubtitle.length() > 5 && strUpdataSubtitle.startsWith("\\an"))
                                    {
                                              strUpdataSubtitle = strUpdataSubtitle.substring(4, strUpdataSubtitle.length() - 4 );
                                    }

                                    // For \bord the trim is six characters from each end.
                                    if (strUpdataSubtitle.length() > 7 && strUpdataSubtitle.startsWith("\\bord"))
                                    {
                                              strUpdataSubtitle = strUpdataSubtitle.substring(6, strUpdataSubtitle.length() - 6 );
                                    }

                                    // For \1c& the trim count is one past the next '&' searched
                                    // from index 4, so an '&' at index 7 removes eight characters
                                    // from each end. Nothing is trimmed when that '&' is missing,
                                    // lies at index 16 or later, or the two cuts would cross.
                                    if (strUpdataSubtitle.length() > 11 && strUpdataSubtitle.startsWith("\\1c&"))
                                    {
                                              int nPos = strUpdataSubtitle.indexOf('&', 4);

                                              if( nPos > 0 && nPos < 16 && nPos + 1 <= strUpdataSubtitle.length() - nPos - 1 )
                                              {
                                                    strUpdataSubtitle = strUpdataSubtitle.substring(nPos + 1, strUpdataSubtitle.length() - nPos - 1);
                                              }
                                    }

                                    // \pos( follows the same rule with the first ')' searched from
                                    // index 5, under the same index and overlap limits.
                                    if (strUpdataSubtitle.length() > 11 && strUpdataSubtitle.startsWith("\\pos("))
                                    {
                                              int nPos = strUpdataSubtitle.indexOf(')', 5);

                                              if( nPos > 0 && nPos < 16 && nPos + 1 <= strUpdataSubtitle.length() - nPos - 1 )
                                              {
                                                    strUpdataSubtitle = strUpdataSubtitle.substring(nPos + 1, strUpdataSubtitle.length() - nPos - 1);
                                              }
                                    }

                                    // Caps the text at 256 characters; together with the per-line
                                    // cap below, this keeps getTextWidths inside the 257-entry
                                    // width buffer.
                                    final int  m_iMaxSubtitleTxtLength = 256;
                                    String  strSubtitleTxt = strUpdataSubtitle.length() > m_iMaxSubtitleTxtLength ? strUpdataSubtitle.substring(0, m_iMaxSubtitleTxtLength) : strUpdataSubtitle;

                                    // The line and width lists are reused across calls, so they
                                    // are emptied here to keep lines from the previous update out
                                    // of this render.
                                    m_vAllSubtitleArrayList.clear();
                                    m_vAllSubtitleArrayWidth.clear();

                                    // Each \h escape (a backslash followed by h) becomes a plain
                                    // space.
                                    strSubtitleTxt = strSubtitleTxt.replace("\\h", " ");

                              // Splits the text at the escapes \n and \N and at real newline
                              // characters, whichever comes first; an escape consumes two
                              // characters and a newline one. A break at the very end is not split
                              // on and stays in the last line, which is appended after the loop,
                              // so Hi\Nthere\N yields Hi and there\N.
                              searchstr:
                                   for (;;)
                                    {
                                         int ichrw_n_pos = strSubtitleTxt.indexOf("\\n");
                                         int ichrw_N_pos = strSubtitleTxt.indexOf("\\N");
                                         int ichrw_wn_pos = strSubtitleTxt.indexOf("\n");

                                         if ((ichrw_n_pos >= 0 && ichrw_n_pos + 2 < strSubtitleTxt.length()) || (ichrw_N_pos >= 0 && ichrw_N_pos + 2 < strSubtitleTxt.length()))
                                         {
                                              if (ichrw_n_pos >= 0 && ichrw_N_pos >= 0)
                                              {
                                                        ichrw_n_pos = Math.min(ichrw_n_pos, ichrw_N_pos);
                                              }
                                               else if (ichrw_n_pos < 0)
                                              {
                                                        ichrw_n_pos = ichrw_N_pos;
                                              }

                                               // A real newline that comes before the escape is
                                               // taken first, so mixed break kinds are handled in
                                               // text order.
                                               if (ichrw_wn_pos >= 0 && ichrw_wn_pos + 1 < strSubtitleTxt.length() && ichrw_wn_pos < ichrw_n_pos)
                                               {
                                                    m_vAllSubtitleArrayList.add(strSubtitleTxt.substring(0, ichrw_wn_pos));
                                                    strSubtitleTxt = strSubtitleTxt.substring(ichrw_wn_pos + 1);
                                               }
                                               else
                                               {
                                                    m_vAllSubtitleArrayList.add(strSubtitleTxt.substring(0, ichrw_n_pos));
                                                    strSubtitleTxt = strSubtitleTxt.substring(ichrw_n_pos + 2);
                                             }
                                         }
                                          else
                                         {
                                              if (ichrw_wn_pos >= 0 && ichrw_wn_pos + 1 < strSubtitleTxt.length() )
                                              {
                                                    m_vAllSubtitleArrayList.add(strSubtitleTxt.substring(0, ichrw_wn_pos));
                                                    strSubtitleTxt = strSubtitleTxt.substring(ichrw_wn_pos + 1);
                                              }
                                               else
                                              {
                                              break searchstr;
                                                }
                                        }
                                   }

                                   m_vAllSubtitleArrayList.add(strSubtitleTxt);

                                   // V4PlayerActivity.m_bUseSubtitleItalic chooses between the two
                                   // cached faces on every render.
                                   if (V4PlayerActivity.m_bUseSubtitleItalic)
                                   {
                                          m_MySubtitlePaint.setTypeface(g_SubtitleFaceItalic);
                                   }
                                    else
                                   {
                                          m_MySubtitlePaint.setTypeface(g_SubtitleFace);
                                   }

                                   // The base size is 40 times V4PlayerActivity.m_fSubtitleSize,
                                   // raised to 52 times it in landscape unless this is a float
                                   // window; a factor of 1.5 gives 60, or 78 in landscape.
                                   int   m_nSubtitlesHeight = (int)(40 * V4PlayerActivity.m_fSubtitleSize);
                                   if(! m_bFloatWindow )
                                   {
                                        Configuration mConfiguration = m_cThisContext.getResources().getConfiguration();

                                        int  mScreenOrientation = mConfiguration.orientation;

                                        if( mScreenOrientation == Configuration.ORIENTATION_LANDSCAPE )
                                        {
                                               m_nSubtitlesHeight = (int)(52 * V4PlayerActivity.m_fSubtitleSize);
                                        }
                                   }

                                   m_MySubtitlePaint.setTextSize(m_nSubtitlesHeight);
                                   m_MySubtitlePaint.setAntiAlias(true);

                                   // Line height is bottom minus top of the font metrics, so the
                                   // block height is that value times the line count; a line's
                                   // width is the sum of its per-character widths.
                                   Paint.FontMetrics fm = m_MySubtitlePaint.getFontMetrics();

                                   float m_iMaxChrWidth = 0;
                                   float m_iUsedChrHeight = (fm.bottom - fm.top);

                                   m_iUsedChrHeight = m_iUsedChrHeight * m_vAllSubtitleArrayList.size();

                                   for(int nSverPos = 0; nSverPos < m_vAllSubtitleArrayList.size(); nSverPos++)
                                   {
                                               String  strLineTxt = m_vAllSubtitleArrayList.get(nSverPos);

                                               // getTextWidths writes one entry per character, so
                                               // capping each line at 256 characters keeps it
                                               // inside the 257-float buffer.
                                               if (strLineTxt.length() >= m_iMaxSubtitleTxtLength)
                                               {
                                                    strLineTxt = strLineTxt.substring(0, m_iMaxSubtitleTxtLength);
                                               }

                                               m_MySubtitlePaint.getTextWidths(strLineTxt, m_fAllSubtitleTexWidthBuf);

                                               float fWidth = 0;

                                               for( int nSubStrPos = 0; nSubStrPos < strLineTxt.length(); nSubStrPos++ )
                                               {
                                                    fWidth += m_fAllSubtitleTexWidthBuf[nSubStrPos];
                                               }

                                               // The widest line sets the bitmap width, and each
                                               // line's width is stored in line order for centering
                                               // later.
                                               m_iMaxChrWidth = Math.max(m_iMaxChrWidth, fWidth);
                                               m_vAllSubtitleArrayWidth.add(fWidth);
                                   }

                                   // Shrink the text size when the widest line does not fit into the bitmap
                                   if( m_iMaxChrWidth + 2 * 32 > 2048 )
                                   {
                                        // The 32-pixel margins on both sides count against the
                                        // 2048 limit. The size is scaled by 2048 over the padded
                                        // width and every line is measured again; size 60 with a
                                        // widest line of 2496 gives 60 * 2048 / 2560 = 48.
                                        m_vAllSubtitleArrayWidth.clear();

                                        m_nSubtitlesHeight = (int)(m_nSubtitlesHeight * 2048 / (m_iMaxChrWidth + 2 * 32));

                                        m_MySubtitlePaint.setTextSize(m_nSubtitlesHeight);
                                        m_MySubtitlePaint.setAntiAlias(true);
                                        fm = m_MySubtitlePaint.getFontMetrics();

                                        m_iMaxChrWidth = 0;
                                        m_iUsedChrHeight = (fm.bottom - fm.top);
                                        m_iUsedChrHeight = m_iUsedChrHeight * m_vAllSubtitleArrayList.size();

                                        for(int nSverPos = 0; nSverPos < m_vAllSubtitleArrayList.size(); nSverPos++)
                                        {
                                               String  strLineTxt = m_vAllSubtitleArrayList.get(nSverPos);

                                               if (strLineTxt.length() >= m_iMaxSubtitleTxtLength)
                                               {
                                                    strLineTxt = strLineTxt.substring(0, m_iMaxSubtitleTxtLength);
                                               }

                                               m_MySubtitlePaint.getTextWidths(strLineTxt, m_fAllSubtitleTexWidthBuf);

                                               float fWidth = 0;

                                               for( int nSubStrPos = 0; nSubStrPos < strLineTxt.length(); nSubStrPos++ )
                                               {
                                                    fWidth += m_fAllSubtitleTexWidthBuf[nSubStrPos];
                                               }

                                               m_iMaxChrWidth = Math.max(m_iMaxChrWidth, fWidth);
                                               m_vAllSubtitleArrayWidth.add(fWidth);
                                      }
                                   }

			// The entry size is the measured block plus a 32-pixel margin on every side, then
			// clamped to 2048x1024, so text whose padded height exceeds 1024 is cut off at the
			// bottom of the copied region.
			final int m_iSubtitlesBitmapWidthChr = (int)m_iMaxChrWidth + 2 * 32;
			final int m_iSubtitlesBitmapHeightChr = (int)m_iUsedChrHeight + 2 * 32;

			int nPicBufWidth = m_iSubtitlesBitmapWidthChr;
			int nPicBufHeight = m_iSubtitlesBitmapHeightChr;

              		bsSubtitlesByteBuffer bsSubtitlesByteBufferAdd = new bsSubtitlesByteBuffer();

      			bsSubtitlesByteBufferAdd._lReletionVideoRectPosX = 0;
      			bsSubtitlesByteBufferAdd._lReletionVideoRectPosY = 0;
      			bsSubtitlesByteBufferAdd._lReletionVideoRectWidth = nPicBufWidth;
      			bsSubtitlesByteBufferAdd._lReletionVideoRectHeight = nPicBufHeight;

      			bsSubtitlesByteBufferAdd._lReletionVideoRectWidth = (int) Math.min(bsSubtitlesByteBufferAdd._lReletionVideoRectWidth, 2048);
      			bsSubtitlesByteBufferAdd._lReletionVideoRectHeight = (int) Math.min(bsSubtitlesByteBufferAdd._lReletionVideoRectHeight, 1024);

			// Text entries sit at 0,0 with no rectangle from lData, so the flag is cleared.
			m_bReletionVideoRect = false;

			// Lines are drawn in two passes, first a black 8-pixel stroke and then a grey fill on
			// top, so the fill covers the inner half of the stroke and leaves a dark outline
			// around each glyph.
			final Canvas cavschrgif = new Canvas(m_iSubtitlesBitmap);

			for(int nSverPos = 0; nSverPos < m_vAllSubtitleArrayList.size(); nSverPos++)
			{
		                        // Skips any line that has no stored width, keeping the width
		                        // lookup in range.
		                        if( nSverPos >= m_vAllSubtitleArrayWidth.size() )
				{
					continue;
				}

				float fWidth = m_iMaxChrWidth - m_vAllSubtitleArrayWidth.get(nSverPos);
				// Centers each line within the widest one and then adds the left margin; a
				// 600-pixel line under an 800-pixel maximum starts at 100 + 32 = 132.
				float nSubtitlesTxtOffSetX = fWidth / 2 + 32;

                        		String  strLineTxt = m_vAllSubtitleArrayList.get(nSverPos);

					m_MySubtitlePaint.setColor(Color.BLACK );
					m_MySubtitlePaint.setStrokeWidth(8);
					m_MySubtitlePaint.setStyle(Paint.Style.STROKE);

					// fm.top is negative, so 32 - fm.top drops the first baseline far enough for
					// the tallest glyphs to stay below the top margin; each later line sits one
					// line height lower.
					final float m_nSubtitlesTxtOffSetY = 32 - fm.top;

					cavschrgif.drawText(strLineTxt, nSubtitlesTxtOffSetX, m_nSubtitlesTxtOffSetY + nSverPos * (fm.bottom - fm.top), m_MySubtitlePaint);
			}


                                        // The fill pass with opaque light grey 0xffbfbfbf must
                                        // come after the stroke pass, or the black outline would
                                        // cover the inside of the letters.
                                        for(int nSverPos = 0; nSverPos < m_vAllSubtitleArrayList.size(); nSverPos++)
                                        {
		                        if( nSverPos >= m_vAllSubtitleArrayWidth.size() )
		{
			continue;
		}

				float fWidth = m_iMaxChrWidth - m_vAllSubtitleArrayWidth.get(nSverPos);
				float nSubtitlesTxtOffSetX = fWidth / 2 + 32;

                        String  strLineTxt = m_vAllSubtitleArrayList.get(nSverPos);

	                   		m_MySubtitlePaint.setStyle(Paint.Style.FILL);
	                   		m_MySubtitlePaint.setColor( 0xffbfbfbf );
					m_MySubtitlePaint.setFakeBoldText(false);

					final float m_nSubtitlesTxtOffSetY = 32 - fm.top;

					cavschrgif.drawText(strLineTxt, nSubtitlesTxtOffSetX, m_nSubtitlesTxtOffSetY + nSverPos * (fm.bottom - fm.top), m_MySubtitlePaint);
			}

                                   // Records this entry's deadline from lData[4], as the
                                   // block-copy branch does.
                                   m_SubtitleOutTime = lData[4];

                                   // Reads only the clamped top-left region, row-packed with a
                                   // stride equal to its width, so the array layout matches the
                                   // width*height*4 byte count passed to CopyMyBufferTxt.
                                   m_iSubtitlesBitmap.getPixels(m_iSubtitlesBitmapData, 0, (int) bsSubtitlesByteBufferAdd._lReletionVideoRectWidth, 0, 0, (int) bsSubtitlesByteBufferAdd._lReletionVideoRectWidth, (int) bsSubtitlesByteBufferAdd._lReletionVideoRectHeight);

      			bsSubtitlesByteBufferAdd._ByteBuffer = ByteBuffer.allocateDirect((int) (bsSubtitlesByteBufferAdd._lReletionVideoRectWidth * bsSubtitlesByteBufferAdd._lReletionVideoRectHeight * 4));
                                          bsSubtitlesByteBufferAdd._ByteBuffer.position(0);

			Vr4pMediaPlayer.CopyMyBufferTxt(bsSubtitlesByteBufferAdd._ByteBuffer, m_iSubtitlesBitmapData, bsSubtitlesByteBufferAdd._lReletionVideoRectWidth * bsSubtitlesByteBufferAdd._lReletionVideoRectHeight * 4);

                                   m_iSubtitlesBitmap.setPixels(m_iSubtitlesBitmapData, 0, (int) bsSubtitlesByteBufferAdd._lReletionVideoRectWidth, 0, 0, (int) bsSubtitlesByteBufferAdd._lReletionVideoRectWidth, (int) bsSubtitlesByteBufferAdd._lReletionVideoRectHeight);

			// Appended under the list's own lock, the same lock the block-copy branch and
			// ClearSubtitleData use.
			synchronized (m_iAllSubtitlesByteBuffer)
			{
				m_iAllSubtitlesByteBuffer.add(bsSubtitlesByteBufferAdd);
			}
		}
		else
		{
			// Covers any other update (a type other than 1 or 2, a type 1 without a buffer, or
			// text that is null or empty): nothing is queued, the out time is cleared and the
			// bitmap is released.
			m_SubtitleOutTime = 0;
			m_iSubtitlesBitmap = null;
		}
		}
                            catch (Exception e)
                            {
                            }
	}

	/**
	 * Resets the kind flag, moves the out time to now and empties the queue under the lock
	 * UpdateSubtitle appends with; the cached bitmap, pixel array and typefaces are kept.
	 */
	void  ClearSubtitleData()
	{
		m_bReletionVideoRect = false;
		m_SubtitleOutTime = System.nanoTime();

		synchronized (m_iAllSubtitlesByteBuffer)
		{
			m_iAllSubtitlesByteBuffer.clear();
		}
	}

	/**
	 * Per-character widths for one line; 257 entries cover the 256-character line cap.
	 */
	private final float[]       	      m_fAllSubtitleTexWidthBuf = new float[256 + 1];
	/**
	 * Lines of the current text render, rebuilt on every text update.
	 */
	private final ArrayList<String> m_vAllSubtitleArrayList = new ArrayList<String>();
	/**
	 * Measured widths of those lines, in the same order, refilled whenever the text is resized.
	 */
	private final ArrayList<Float> m_vAllSubtitleArrayWidth = new ArrayList<Float>();
                /**
                 * Built lazily in UpdateSubtitle and kept for the life of this instance.
                 */
                private Typeface		 g_SubtitleFaceItalic = null;
                private Typeface		 g_SubtitleFace = null;
}
