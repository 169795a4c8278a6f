package cn.weltatra.vr4pmovieplayer;
import android.media.AudioFormat;
import android.media.AudioTrack;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Player state shared between the UI, the video path and the audio thread; the volatile fields are
 * the ones polled across threads.
 */
public class Vr4pMediaPlayer
{
    private volatile long           m_lRenderStartTime;     //开始绘制图像的时间，用于控制图像显示的次序
    public  long                m_lAudioDelayTime = 60*1000000L; // 表示音频要延迟的时间，单位：纳秒

    public static long m_FixRenderAudioCount;   //音画同步修正计数，参与音频时间戳的修正计算
    public long m_LastChangeSpeedTime = System.currentTimeMillis();
    private SubtitleListener        mySubtitleListener;

    //-------------------------------------------解码相关的控制------------------------------------------------------

    public volatile long m_lThisUpdateDelayTime = 0;  //表示本次绘制图像要延时的时间，单位：纳秒


    public final ArrayList<bsOutBufferData> m_iOutBufResult =             new ArrayList<>();
    private final SubtitleSelTask            m_SubtitleSelTask               = new SubtitleSelTask();
    private final AudioSelTask               m_AudioSelTask                  = new AudioSelTask();

    private final MediaSeekTask m_MediaSeekTask = new MediaSeekTask();

    private float m_fPlayerSpeed    = 1.0F; //表示当前的播放速度
    private volatile int   m_iPlayerSpeedLevel = 2;          //速度切换档位
    private int   m_iPlayerSpeedLevelBK = 2;        //速度档位备份
    private final MediaPlayerSpeed m_MediaPlayerSpeed = new MediaPlayerSpeed();

    private String m_strFileName;
    private long   m_iDataIdxInFFmpeg;
    private long   m_iMediaMaxPos;
    private long   m_iMediaCurPos;
    private long   m_iMediaCurSeekingPos;
    private boolean m_bIsPosSeeking;

    ByteBuffer   tempBuffer    = null;    // 字幕解码缓冲区
    private volatile boolean m_bHaveRenderStartTime;         //用来标志是否已经开始绘制图像
    private boolean m_bHaveAudioStartTime;          //在音频解码线程里判断是否首次收到音频数据
    private long    m_lAudioStartTime;              //音频开始播放的时间，单位：纳秒

    private long    m_lSubtitleOffsetTime;          //字幕启动偏移时间 ，正数表示向后延迟时间，负数表示向前偏移调整时间

    private AudioTrack             m_AudioTrack;
    private int                    m_ichannelCount;
    private int m_bufferSize;
    private int                    m_sampleRate;
    private int                    m_channelConfig;

    //------------------------------------------播放跟暂停的控制 --------------------------------------
    private volatile boolean m_bIsActPaused;		//真实播放的暂停状态，音频线程据此判断是否退出
    private boolean m_bIsPlaying;			//播放状态，为false时音频线程暂停输出
    private boolean m_bOnlyPlayAudio = false;

    /**
     * Audio thread body. One loop handles pending seek, audio track, subtitle and speed requests,
     * then decodes and writes PCM, then fetches subtitles. It runs until m_bIsActPaused is set.
     */
    private class MyAudioRunnable implements Runnable {
        private final long[] s_ReturnTime               = new long[4];  //音频解码信息：[0] 返回数据长度（传入时为时间戳模式），[1] 时间戳，[2] 附加时间信息，[3] 状态（3表示文件结束）
        private final long[] s_SubtitleReturnTime       = new long[20];  //用来获取 字幕数据用
        private final long[] s_SubtitleReturnTime2       = new long[20];  //用来获取 字幕数据用，里面的元素和 s_SubtitleReturnTime 一样
        private long m_lSonicHandle = 0;

        @Override
        public void run() {
            if (!m_strFileName.equals("") && m_iDataIdxInFFmpeg!=0) {
                SetDecodeThreadPri(false); //标志解码线程是否为高优先级，true为高优先级,false为低优先级
                // Negative values raise priority on Android, so decoding here is favoured over
                // normal threads.
                android.os.Process.setThreadPriority(-8);
                m_bHaveAudioStartTime   = false;
                m_sampleRate                    = ffmpegCurAudioSampleRate(m_iDataIdxInFFmpeg);
                m_ichannelCount                 = ffmpegCurAudioChannelCount(m_iDataIdxInFFmpeg);
                m_channelConfig                 = ffmpegCurAudioChannelConfig(m_iDataIdxInFFmpeg);
                m_bufferSize = AudioTrack.getMinBufferSize(m_sampleRate, m_channelConfig, AudioFormat.ENCODING_PCM_FLOAT);
                // getMinBufferSize returns a negative error code for unsupported formats. In that
                // case, or with no rate or channels, the thread plays no audio and just releases
                // resources.
                if ((m_bufferSize <= 0) || (m_sampleRate <= 0) || (m_ichannelCount <= 0)) {
                    //未获取到音频信息，则不进行音频播放
                } else {
                    // The decode buffer holds 64 times the minimum track buffer. Example: a
                    // minimum of 8,192 bytes gives 524,288.
                    ByteBuffer buffer  = ByteBuffer.allocateDirect(m_bufferSize * 8 * 8);

                    while (!m_bIsActPaused) { //实际暂停后，本循环退出
                        s_ReturnTime[3] = 0;
                        s_ReturnTime[2] = 0;
                        s_ReturnTime[1] = 0;
                        s_ReturnTime[0] = 0;

                        // Without the audio-only flag, a pending audio seek waits while bVideoSeek
                        // is still set. Only in audio-only mode does this thread issue the decoder
                        // seek itself.
                        if (m_MediaSeekTask.bAudioSeek &&
                                (m_bOnlyPlayAudio || !m_MediaSeekTask.bVideoSeek))  //在只播放音频模式下，需要在音频里面处理seek
                                {
                            if (m_bOnlyPlayAudio) ffmepgSeekTo(m_iDataIdxInFFmpeg, m_MediaSeekTask.iNewMediaTime);
                            //在无视频流情况下，调整 m_bIsPosSeeking m_iMediaCurSeekingPos 记录跳转进度
                            if (m_bOnlyPlayAudio) {
                                m_bIsPosSeeking = true;
                                // The progress shown during a seek never exceeds the media length.
                                m_iMediaCurSeekingPos = Math.min(m_iMediaMaxPos, m_MediaSeekTask.iNewMediaTime);
                            }

                            m_MediaSeekTask.bAudioSeek = false;

                            if (mySubtitleListener != null) {
                                Arrays.fill(s_SubtitleReturnTime, (long) 0);
                                mySubtitleListener.UpdateSubtitle(s_SubtitleReturnTime, "", tempBuffer);         //在seek 的时候，需要立刻隐藏字幕
                            }
                            // Clearing this makes the next decoded timestamp re-anchor
                            // m_lAudioStartTime.
                            m_bHaveAudioStartTime = false;
                        }

                        if (m_AudioSelTask.bNewTask) {
                            int oldSampleRate = m_sampleRate;
                            int oldChannelConfig = m_channelConfig;
                            if (m_bHaveAudioStartTime) {
                                // The switch point is the elapsed playback time in µs, or 0 before
                                // the clock is anchored.
                                ffmpegChangeAudioTrack(m_iDataIdxInFFmpeg, m_AudioSelTask.iNewAudioIdx, (System.nanoTime() - m_lAudioStartTime) / 1000);
                            } else {
                                ffmpegChangeAudioTrack(m_iDataIdxInFFmpeg, m_AudioSelTask.iNewAudioIdx, 0);
                            }

                            m_sampleRate = ffmpegCurAudioSampleRate(m_iDataIdxInFFmpeg);
                            m_ichannelCount = ffmpegCurAudioChannelCount(m_iDataIdxInFFmpeg);
                            m_channelConfig = ffmpegCurAudioChannelConfig(m_iDataIdxInFFmpeg);
                            m_bufferSize = AudioTrack.getMinBufferSize(m_sampleRate, m_channelConfig, AudioFormat.ENCODING_PCM_FLOAT);
                            // The AudioTrack and sonic handle are rebuilt only when rate or
                            // channel layout changed. The sonic handle was built for the old rate
                            // and channel count.
                            if ((oldSampleRate != m_sampleRate) || (oldChannelConfig != m_channelConfig)) {
                                ReleaseAudioEffect();

                                try {
                                    if (m_AudioTrack != null) {
                                        m_AudioTrack.stop();
                                        m_AudioTrack.release();
                                        m_AudioTrack = null;
                                    }

                                    if (m_lSonicHandle != 0) {
                                        ClearSonicHandle(m_lSonicHandle);
                                        m_lSonicHandle = 0;
                                    }
                                } catch (Exception e) {
                                }
                                buildAudioTrack();
                            }
                            //更改完成后再标记告知完成
                            m_AudioSelTask.bNewTask = false;
                        }

                        // iNewTask is a bit set: bit 1 sets a new subtitle file, bit 2 a new track
                        // index. When both are set, the file is applied first.
                        if (m_SubtitleSelTask.iNewTask > 0) {
                            if ((m_SubtitleSelTask.iNewTask & 1) > 0) // 在新任务中，字幕文件所在的路径修改则 设置字幕源文件路径
                            {
                                ffmpegSetSubtitleFile(m_iDataIdxInFFmpeg, m_SubtitleSelTask.strNewSubtitleFile);
                            }

                            if ((m_SubtitleSelTask.iNewTask & 2) > 0) // 在新任务中，字幕的路数修改则 切换字幕的索引
                            {
                                if (m_bHaveAudioStartTime) {
                                    ffmpegChangeSubtitleTrack(m_iDataIdxInFFmpeg, m_SubtitleSelTask.iNewSubtitleIdx, (System.nanoTime() - m_lAudioStartTime) / 1000);
                                } else {
                                    ffmpegChangeSubtitleTrack(m_iDataIdxInFFmpeg, m_SubtitleSelTask.iNewSubtitleIdx, 0);
                                }
                            }

                            //切换字幕后，清空当前显示的字幕
                            if (mySubtitleListener != null) {
                                Arrays.fill(s_SubtitleReturnTime, (long) 0);
                                mySubtitleListener.UpdateSubtitle(s_SubtitleReturnTime, "", tempBuffer);
                            }

                            //更改完成后再标记告知完成
                            m_SubtitleSelTask.iNewTask = 0;
                        }

                        if (m_MediaPlayerSpeed.bAudioSpeed) //调整音频播放速度
                        {
                            ffmepgSetPlaySpeed(m_iDataIdxInFFmpeg, true, m_MediaPlayerSpeed.fNewPlayerSpeed);
                            if (m_bOnlyPlayAudio) {
                                m_fPlayerSpeed = m_MediaPlayerSpeed.fNewPlayerSpeed;
                                // Only in audio-only mode is the speed state recorded here.
                                m_iPlayerSpeedLevel = m_MediaPlayerSpeed.lNewSpeedLevel;
                                m_iPlayerSpeedLevelBK = getPlayerSpeed();
                            }

                            if (m_AudioTrack != null) {
                                // Speeds within 0.02 of 1.0 play without sonic. Example: 1.01
                                // plays directly and 1.25 goes through sonic. With no AudioTrack
                                // yet, no sonic change is made, but the request is still marked
                                // done.
                                if (Math.abs(m_MediaPlayerSpeed.fNewPlayerSpeed - 1.0f) > 0.02f) {
                                    if (m_lSonicHandle != 0) {
                                            ChangeSonicSpeed(m_lSonicHandle, m_MediaPlayerSpeed.fNewPlayerSpeed);
                                    } else {
                                        m_lSonicHandle = BuildSonicHandle(m_sampleRate, m_ichannelCount, m_MediaPlayerSpeed.fNewPlayerSpeed);
                                    }
                                }
                                else
                                {
                                    if (m_lSonicHandle != 0) {
                                        ClearSonicHandle(m_lSonicHandle);
                                        m_lSonicHandle = 0;
                                    }
                                }
                            }

                            m_MediaPlayerSpeed.lAudioSpeedFinishTime = System.nanoTime(); //记录音频变速完成的时间
                            m_bHaveAudioStartTime = false;   //需要重置时间戳，才能正常触发变速
                            m_MediaPlayerSpeed.bAudioSpeed = false;
                            // Decoding stays suspended while this is true, and nothing in this
                            // loop clears it.
                            m_MediaPlayerSpeed.bAudioSpeedFinished = true;
                        }

                        // The request handlers above run before this check, so seeks and track
                        // changes are still applied while paused.
                        if (!m_bIsPlaying) {
                            if ((m_AudioTrack != null) && (m_AudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)) {
                                m_AudioTrack.pause();
                            }

                            // Polls every 10,000,000 ns (10 ms) while not playing.
                            Vr4pMobileTVLib.Nanosleep(10 * 1000 * 1000);
                            continue;
                        }

                        if (m_MediaPlayerSpeed.bAudioSpeedFinished)   //等调整音频加速时间戳完成 才进行音频 PCM解码，防止变速不同步
                            {
                            Vr4pMobileTVLib.Nanosleep(50 * 1000);
                            continue;
                        }

                        s_ReturnTime[0] = 0;
                        s_ReturnTime[1] = 0;
                        s_ReturnTime[2] = 0;
                        s_ReturnTime[3] = 0;

                        // s_ReturnTime[0] is a mode on input. 1 gives the first sync to the render
                        // clock, 2 a resync when video lags over 2 s, 0 a normal decode.
                        if (!m_bOnlyPlayAudio) {
                            if (m_bHaveRenderStartTime && !m_bHaveAudioStartTime)  //如果获取的是延时的时间戳信息，则需要优先返回延时时间戳信息
                            {
                                s_ReturnTime[0] = 1;
                                // Mode 1 anchors audio to the video clock, in nanoseconds.
                                // Example: with m_FixRenderAudioCount 0 and the default
                                // m_lAudioDelayTime of 60,000,000, the value passed is
                                // m_lRenderStartTime minus 60 ms.
                                s_ReturnTime[1] = m_lRenderStartTime + Vr4pMobileTVLib.GetFrameTimeNa() * m_FixRenderAudioCount / 2 - m_lAudioDelayTime;
                                s_ReturnTime[2] = System.nanoTime();  //传递当前解码线程的时间戳
                            }

                            //动态加速
                            else if (m_iOutBufResult.size() <= 2) {
                                // The literal is int arithmetic: 2,000,000,000 still fits in an
                                // int, but a factor of 3 would overflow before the long addition.
                                // The branch fires only when the delay is below -2 s.
                                if (m_lThisUpdateDelayTime + 1000 * 1000 * 1000 * 2 < 0)   //延时达到 2s的时候才进行调整
                                {
                                    s_ReturnTime[0] = 2;
                                    s_ReturnTime[1] = System.nanoTime()
                                            - Vr4pMobileTVLib.GetFrameTimeNa() * m_FixRenderAudioCount / 2
                                            + m_lAudioDelayTime
                                            - m_lRenderStartTime
                                            + (m_lThisUpdateDelayTime);  //获取经过图片绘制修正过的时间戳数据
                                    s_ReturnTime[2] = m_lThisUpdateDelayTime;
                                    // The speed level is lowered only above level 2, and at most
                                    // once every 1600 ms.
                                    if (m_iPlayerSpeedLevel > 2 && System.currentTimeMillis() - m_LastChangeSpeedTime > 1600) {
                                        m_LastChangeSpeedTime = System.currentTimeMillis();
                                        setPlayerSpeedBase(m_iPlayerSpeedLevel - 1);// 延时过大时降低一档播放速度
                                    }
                                }
                            }
                        }

                        // In video mode nothing is decoded until rendering has started. Until then
                        // the thread only sleeps briefly.
                        if (( m_bOnlyPlayAudio || m_bHaveRenderStartTime ) && GetAudioDecodedData(m_iDataIdxInFFmpeg, buffer, s_ReturnTime, m_lSonicHandle)) //s_ReturnTime[0] 为解码数据长度，s_ReturnTime[1] 为音频的时间戳信息
                        {
                            long iDataLen = s_ReturnTime[0];
                            long lTimeStamp = s_ReturnTime[1]; //微秒
                            if (iDataLen > 0) {
                                buildAudioTrack();
                                if (!m_bHaveAudioStartTime) {
                                    // The literal reaches long only at the final 1000L, so the
                                    // bound is 86,400,000,000 µs, one day. Timestamps outside 0 up
                                    // to one day leave the clock unanchored and are retried on the
                                    // next packet.
                                    if ((lTimeStamp>=0) && (lTimeStamp < 24 * 60 * 60 * 1000 * 1000L))   //防止首次时间戳就不对的异常情况
                                    {
                                        m_AudioTrack.flush();   //首次获得时间戳时清空缓冲
                                        // Timestamp is in µs and the clock is in ns. Example: a
                                        // first timestamp of 5,000,000 places the start 5 s before
                                        // now.
                                        m_lAudioStartTime = (System.nanoTime() - lTimeStamp * 1000);
                                        m_bHaveAudioStartTime = true;
                                        if (m_bOnlyPlayAudio)
                                        {
                                            m_bHaveRenderStartTime = true;
                                            // In audio-only mode the audio clock also serves as
                                            // the render clock, which opens the decode gate above.
                                            m_lRenderStartTime = m_lAudioStartTime;
                                        }
                                    }
                                }
                                if (m_bOnlyPlayAudio) {
                                    m_iMediaCurPos = Math.max(0, lTimeStamp);
                                    // Compound assignment narrows the float product back to long.
                                    // Example: timestamp 10,000,000 at speed 2.0 gives position
                                    // 20,000,000.
                                    m_iMediaCurPos *= m_fPlayerSpeed; //防止变速后显示不对
                                    m_bIsPosSeeking = false;
                                    RecordCurPos();
                                }

                                if (m_AudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                                    m_AudioTrack.play();
                                }
                                // This runs before the blocking write so the render start time is
                                // corrected before this thread may block.
                                FixRenderStartTime();  //修正画面渲染的 起始时间戳
                                ((Buffer) buffer).position(0);
                                // The position is reset just before, because write reads from the
                                // current position and advances it. WRITE_BLOCKING waits until
                                // every byte is queued, which paces this loop to playback.
                                m_AudioTrack.write(buffer, (int) iDataLen, AudioTrack.WRITE_BLOCKING);
                            }

                            // End of file clears both start flags. In video mode decoding then
                            // waits for a new render start.
                            if (s_ReturnTime[3] == 3) //如果标志位等于3，表示本次播放结束
                            {
                                m_bHaveRenderStartTime = false;
                                m_bHaveAudioStartTime = false;
                                s_ReturnTime[3] = 0;
                            }
                        } else {
                            Vr4pMobileTVLib.Nanosleep(50 * 1000);
                        }

                        //---------------获取字幕信息，可以放到音频线程内处理，不需要单独一个线程-----------

                        if (m_bHaveAudioStartTime && (!m_bOnlyPlayAudio)) {
                            // Allocated once and reused. The 8 MB capacity must match the size
                            // passed in s_SubtitleReturnTime[0].
                            if (tempBuffer == null) {
                                tempBuffer = ByteBuffer.allocateDirect(8 * 1024 * 1024);
                            }

                            ((Buffer) tempBuffer).position(0);

                            long lSystemNowTime = System.nanoTime();
                            s_SubtitleReturnTime[0] = 1024 * 1024 * 8;
                            s_SubtitleReturnTime[1] = m_lAudioStartTime;
                            s_SubtitleReturnTime[2] = lSystemNowTime;
                            s_SubtitleReturnTime[3] = 0;
                            // The offset times 1000 is added to a nanosecond clock. Example:
                            // 500,000 shifts subtitles by 0.5 s.
                            s_SubtitleReturnTime[1] += (m_lSubtitleOffsetTime * 1000);

                            String strSubData = GetSubTitleDecodedData(m_iDataIdxInFFmpeg, tempBuffer, s_SubtitleReturnTime);
                            if (mySubtitleListener != null) {
                                if (s_SubtitleReturnTime[3] > 0) {
                                    // Status 2 with text may have a second cue pending for the
                                    // same moment. It is fetched with the same times so both are
                                    // judged at one instant.
                                    if (s_SubtitleReturnTime[3] == 2 && !strSubData.equals("")) {
                                        s_SubtitleReturnTime2[0] = 1024 * 1024 * 8;
                                        s_SubtitleReturnTime2[1] = m_lAudioStartTime;
                                        s_SubtitleReturnTime2[2] = lSystemNowTime;
                                        s_SubtitleReturnTime2[3] = 0;
                                        s_SubtitleReturnTime2[1] += (m_lSubtitleOffsetTime * 1000);
                                        String strSubNexData = GetSubTitleDecodedData(m_iDataIdxInFFmpeg, tempBuffer, s_SubtitleReturnTime2);
                                        if (s_SubtitleReturnTime2[3] == 2 && !strSubNexData.equals("")) //在有多个字幕的情况下，把字幕合并成一个在监听中显示避免被覆盖
                                        {
                                            try {
                                                strSubData = trimNRS(strSubData);
                                                strSubNexData = trimNRS(strSubNexData);

                                                boolean bIsChine = isChinese(strSubData);
                                                boolean bIsNextChine = isChinese(strSubNexData);

                                                // Same kind of text is joined shorter first. For a
                                                // mixed pair, mode 2 puts the Chinese line first,
                                                // mode 0 keeps only the Chinese line, and mode 1
                                                // keeps only the other. Any other mode keeps the
                                                // first cue unchanged.
                                                if (bIsChine || bIsNextChine) {
                                                    if (bIsChine && bIsNextChine) //如果两个都是中文字幕,则按长度进行排比
                                                    {
                                                        if (strSubData.length() <= strSubNexData.length()) {
                                                            strSubData = strSubData + "\n" + strSubNexData;
                                                        } else {
                                                            strSubData = strSubNexData + "\n" + strSubData;
                                                        }
                                                    } else  //有一个中文字幕，有一个英文字幕
                                                    {
                                                        if (V4PlayerActivity.m_lShowChineseSubtitles == 2) {
                                                            if (bIsChine) {
                                                                strSubData = strSubData + "\n" + strSubNexData;
                                                            } else {
                                                                strSubData = strSubNexData + "\n" + strSubData;
                                                            }
                                                        } else if ((V4PlayerActivity.m_lShowChineseSubtitles == 0 && !bIsChine) ||
                                                                (V4PlayerActivity.m_lShowChineseSubtitles == 1 && bIsChine)) {
                                                            strSubData = strSubNexData;
                                                        }
                                                    }
                                                } else //都是英文字幕
                                                {
                                                    if (strSubData.length() <= strSubNexData.length()) {
                                                        strSubData = strSubData + "\n" + strSubNexData;
                                                    } else {
                                                        strSubData = strSubNexData + "\n" + strSubData;
                                                    }
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                            }

                                            // Further cues due now are drained and dropped so they
                                            // don't replace the merged text on the next pass.
                                            try {
                                                while (true) {
                                                    s_SubtitleReturnTime2[0] = 1024 * 1024 * 8;
                                                    s_SubtitleReturnTime2[1] = m_lAudioStartTime;
                                                    s_SubtitleReturnTime2[2] = lSystemNowTime;
                                                    s_SubtitleReturnTime2[3] = 0;
                                                    s_SubtitleReturnTime2[1] += (m_lSubtitleOffsetTime * 1000);
                                                    strSubNexData = GetSubTitleDecodedData(m_iDataIdxInFFmpeg, tempBuffer, s_SubtitleReturnTime2);
                                                    if (s_SubtitleReturnTime2[3] != 2 || strSubNexData.equals(""))
                                                        break;
                                                    //丢弃剩余的字幕数据
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                            }
                                        }
                                    }

                                    // The listener gets the first call's return array even after a
                                    // merge.
                                    mySubtitleListener.UpdateSubtitle(s_SubtitleReturnTime, strSubData, tempBuffer);
                                }
                            }
                        }

                    } //end while
                } //end block size

                //退出时释放音频资源
                ReleaseAudioEffect();

                // Reached once the loop ends on an actual pause. The track and sonic handle are
                // released here, not in the loop.
                try {
                    if (m_AudioTrack != null) {
                        m_AudioTrack.stop();
                        m_AudioTrack.release();
                        m_AudioTrack = null;
                    }

                    if (m_lSonicHandle != 0) {
                        ClearSonicHandle(m_lSonicHandle);
                        m_lSonicHandle = 0;
                    }
                } catch (Exception e) {
                }
            } //end if
        } //end run
    } //end MyAudioRunnable

}
