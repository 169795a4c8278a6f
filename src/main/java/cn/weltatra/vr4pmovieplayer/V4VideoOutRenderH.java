/*
 * Draws the player's on-screen overlays with OpenGL ES 3.0: subtitles, a spinning buffering icon,
 * a speed-up badge with pulsing triangles, and timed warning text. InitGLRes must run on the GL
 * thread before any render call. It compiles one textured-quad shader program, uploads a shared
 * unit quad as position and UV buffers, and loads the fixed bitmaps into textures. UninitGLRes
 * deletes those objects and zeroes their ids. AddSubtitleData and AddWarningInfoTex take queued
 * RGBA buffers from lists shared with other threads, under a lock, and turn them into textures
 * through BuildBmpTex. BuildBmpTex uses m_BitmapTexHash to reallocate storage only when a
 * texture's size changes, and all drawing ends in RenderBitmap or RenderRotating, which share
 * fWorldMatrix and the two vertex buffers.
 */
package cn.weltatra.vr4pmovieplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.opengl.GLES30;
import android.util.DisplayMetrics;

import cn.weltatra.vr4pmobiletvlib.Vr4pMobileTVLib;
import cn.weltatra.vr4pmobiletvlib.Vr4pSurfaceView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;

/**
 * Abstract so a subclass can supply the Context that is used for resource loading and display
 * metrics.
 */
abstract public class V4VideoOutRenderH implements Vr4pSurfaceView.OutRenderH {

    private int m_mUIProgram = 0;
    private int m_mUIVertexShader = 0;
    private int m_mUIFragmentShader = 0;
    /**
     * Shader locations start at -1, the value GL returns for a name that is not active; the render
     * methods skip a uniform whose handle is below 0.
     */
    private int m_vPosWorldMatHandle = -1;
    private int m_vPixelChangeColorHandle = -1;
    private int m_vUITexIDHandle = -1;
    private int m_aPositionHandle = -1;
    private int m_aTextureHandle = -1;
    private int m_mVertexPosBufID = 0;
    private int m_mVertexUVBufID = 0;
    private static final int FLOAT_SIZE_BYTES = 4;
    /**
     * The decoded bitmaps are kept after upload because their pixel widths and heights drive the
     * overlay scale factors on every frame.
     */
    private Bitmap m_mRotationIconTexLocal = null;
    private int    m_mRotationIconTexID = 0;
    /**
     * Set from the static counter each time a new subtitle buffer is consumed.
     */
    private long m_iSubtitleTxtLocalIdx = -1;
    private int  m_mSubtitlesTexID = 0;
    private Bitmap m_i2XSpeedBackgroundTexLocal = null;
    private int m_i2XSpeedBackgroundTexID  = 0;
    private Bitmap m_i3XSpeedBackgroundTexLocal = null;
    private int m_i3XSpeedBackgroundTexID  = 0;
    private Bitmap m_i4XSpeedBackgroundTexLocal = null;
    private int m_i4XSpeedBackgroundTexID  = 0;
    private Bitmap m_i3XSpeedTriangleTexLocal = null;
    private int    m_i3XSpeedTriangleTexID = 0;
    /**
     * Static start time for the triangle pulse animation. It is set on the first Render3XSpeed
     * call that finds it 0 and is not reset in this class, so every instance shares one phase.
     */
    public static long s_FirstTimeFor3XSpeed = 0;
    /**
     * Icon size multiplier in tenths: 14 makes the buffering icon 1.4 times larger when
     * bSurfaceDialog is true.
     */
    protected static final int g_iScaleInPortrait = 14 ;
    /**
     * Gates subtitle drawing. AddSubtitleData sets it when a buffer arrives and clears it once the
     * subtitle's out time has passed, and UninitGLRes also clears it.
     */
    private boolean m_bNeedRenderSubtitles = false;

    /**
     * Position and size of the current subtitle bitmap. In relative mode these are measured in a
     * frame 1920 units wide that is laid over the video.
     */
    private long m_lReletionVideoRectPosXRender = 0;
    private long m_lReletionVideoRectPosYRender = 0;
    private long m_lReletionVideoRectWidthRender = 0;
    private long m_lReletionVideoRectHeightRender = 0;
    /**
     * Static counter, so each consumed subtitle gets a distinct index across all instances.
     */
    static long m_lSubtitlesIndexStatic = 1;

    /**
     * Set while the player reports blocking, with the time blocking began; the spinner appears
     * once this lasts more than a second.
     */
    protected boolean m_bStopOnlyForIOOrSeek = false;
    protected long m_lStopOnlyForIOOrSeekTime = System.currentTimeMillis();

    /**
     * Maps each texture id created here to the width and height its storage was allocated with, so
     * a texture is only reallocated when the size changes.
     */
    private final HashMap<Integer, Point> m_BitmapTexHash = new HashMap<>();
    /**
     * Scratch matrix that each draw call overwrites completely before uploading it.
     */
    private final float[] fWorldMatrix = new float[16];

    /**
     * Filled by nativeGetShowRectInSurface as x, y, width and height in surface pixels, with y
     * measured downward from the top edge.
     */
    final int iResultRect[] = new int[4];

    /**
     * Creates every GL object the overlays need; call it with a current GL context, before any
     * render method. Handles left at 0 or -1 mark resources that were not created.
     */
    @Override
    public void InitGLRes(int iTextureID) {
        m_mUIVertexShader = GLES30.glCreateShader(GLES30.GL_VERTEX_SHADER);
        // The shader multiplies the row vector by the matrix (vTempPos * mWorldMat). Because the
        // matrix is uploaded with transpose false, array elements 3 and 7 act as the X and Y
        // offsets, and 0 and 5 as the scales.
        GLES30.glShaderSource(m_mUIVertexShader,
                "uniform   mat4 mWorldMat; \n"
                        +   "attribute vec3 aPosition;\n"
                        +   "attribute vec2 aTextureCoord;\n"
                        +   "varying   vec2 vTextureCoord;\n"
                        +   "void main() {\n"
                        +   "  vec4 vTempPos = vec4(aPosition.x, aPosition.y, aPosition.z,1.0);\n"
                        +   "  gl_Position = vTempPos * mWorldMat; \n"
                        +   "  vTextureCoord = aTextureCoord;\n"
                        +   "}\n" );
        GLES30.glCompileShader(m_mUIVertexShader);     // 编译顶点着色脚本程序

        m_mUIFragmentShader = GLES30.glCreateShader(GLES30.GL_FRAGMENT_SHADER);
        // Multiplies the texture colour by vChangeColor, so one uniform both tints the quad and
        // scales its alpha for fades.
        GLES30.glShaderSource(m_mUIFragmentShader,
                "precision mediump float;\n"
                        +   "varying vec2 vTextureCoord;\n"
                        +   "uniform vec4 vChangeColor;\n"
                        +   "uniform sampler2D sTexture;\n"
                        +   "void main() {\n"
                        +   "  gl_FragColor = texture2D(sTexture, vTextureCoord) * vChangeColor;\n"
                        +   "}\n" );
        GLES30.glCompileShader(m_mUIFragmentShader);     // 编译片元着色脚本程序

        m_mUIProgram = GLES30.glCreateProgram();         // 创建渲染脚本程序
        GLES30.glAttachShader(m_mUIProgram, m_mUIVertexShader);           // 脚本程序与顶点着色脚本关联
        GLES30.glAttachShader(m_mUIProgram, m_mUIFragmentShader);         // 脚本程序与片元着色脚本关联
        GLES30.glLinkProgram(m_mUIProgram);              // 链接脚本程序
        // Uniform and attribute locations are looked up once after linking; later draws reuse
        // them.
        m_vPosWorldMatHandle = GLES30.glGetUniformLocation(m_mUIProgram, "mWorldMat");
        m_vUITexIDHandle = GLES30.glGetUniformLocation(m_mUIProgram, "sTexture");
        m_vPixelChangeColorHandle = GLES30.glGetUniformLocation(m_mUIProgram, "vChangeColor");
        m_aPositionHandle = GLES30.glGetAttribLocation(m_mUIProgram, "aPosition");
        m_aTextureHandle = GLES30.glGetAttribLocation(m_mUIProgram, "aTextureCoord");

        // 4 vertices × 3 floats × 4 bytes = 48 bytes, in native order as GL expects.
        ByteBuffer bbVertex = ByteBuffer.allocateDirect(4 * 3 * FLOAT_SIZE_BYTES).order(ByteOrder.nativeOrder());    // 分配内存
        FloatBuffer fbVertex = bbVertex.asFloatBuffer();           // 转换为float型buffer
        // Corners in triangle-strip order (top-left, top-right, bottom-left, bottom-right), so 4
        // vertices form two triangles covering clip space from -1 to 1.
        float fVer[] = {-1,  1, 0,
                1,  1, 0,
                -1, -1, 0,
                1, -1, 0};
        fbVertex.put(fVer);
        fbVertex.position(0);

        final int buffers[] = new int[1];
        GLES30.glGenBuffers(1, buffers, 0);
        m_mVertexPosBufID = buffers[0];
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, m_mVertexPosBufID);
        // Writing through the float view leaves bbVertex's own position at 0, so all 48 bytes are
        // uploaded.
        GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, bbVertex.capacity(), bbVertex, GLES30.GL_STATIC_DRAW);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);

        ByteBuffer bbTexCoord = ByteBuffer.allocateDirect(4 * 2 * FLOAT_SIZE_BYTES).order(ByteOrder.nativeOrder());    // 分配内存
        FloatBuffer fbTexCoord = bbTexCoord.asFloatBuffer();           // 转换为float型buffer
        // UV (0,0) goes to the top-left vertex. The first row uploaded by glTexSubImage2D is the
        // bitmap's top row, so images appear upright.
        float fTexCoord[] = {0, 0,
                1, 0,
                0, 1,
                1, 1};
        fbTexCoord.put(fTexCoord);
        fbTexCoord.position(0);

        GLES30.glGenBuffers(1, buffers, 0);
        m_mVertexUVBufID = buffers[0];
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, m_mVertexUVBufID);
        GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, bbTexCoord.capacity(), bbTexCoord, GLES30.GL_STATIC_DRAW);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);

        // Each texture id starts at 0, so BuildBmpTex generates a new texture. If decoding returns
        // null, the id stays 0, and the render paths check for that.
        m_mRotationIconTexLocal = BuildBmp(GetThisContext(), R.drawable.icon_loading);
        m_mRotationIconTexID = BuildBmpTex(m_mRotationIconTexID, m_mRotationIconTexLocal);

        m_i3XSpeedTriangleTexLocal = BuildBmp(GetThisContext(), R.drawable.tri_3xspeed);
        m_i3XSpeedTriangleTexID = BuildBmpTex(m_i3XSpeedTriangleTexID, m_i3XSpeedTriangleTexLocal);

        m_i2XSpeedBackgroundTexLocal = BuildBmp(GetThisContext(), R.drawable.background_2xspeed);
        m_i2XSpeedBackgroundTexID = BuildBmpTex(m_i2XSpeedBackgroundTexID, m_i2XSpeedBackgroundTexLocal);

        m_i3XSpeedBackgroundTexLocal = BuildBmp(GetThisContext(), R.drawable.background_3xspeed);
        m_i3XSpeedBackgroundTexID = BuildBmpTex(m_i3XSpeedBackgroundTexID, m_i3XSpeedBackgroundTexLocal);

        m_i4XSpeedBackgroundTexLocal = BuildBmp(GetThisContext(), R.drawable.background_4xspeed);
        m_i4XSpeedBackgroundTexID = BuildBmpTex(m_i4XSpeedBackgroundTexID, m_i4XSpeedBackgroundTexLocal);
    }

    /**
     * Reference surface width: at 1920 the speed badge uses its base scale of 0.18.
     */
    public static int s_Base3XSpeedScreenSize = 1920;

    /**
     * Draws the speed badge near the top centre with three pulsing triangles. m_iLongPress3XSpeed
     * of 1 or less draws nothing. Values 2 and 4 pick their own backgrounds, and any other value
     * above 1 uses the 3x background.
     */
    public void Render3XSpeed(int iScreenWidth, int iScreenHeight) {
        if (V4PlayerActivity.m_iLongPress3XSpeed <= 1)
            return;

        Bitmap iRenderBackgroundTexLocal = m_i3XSpeedBackgroundTexLocal;
        int iRenderBackgroundTexID =  m_i3XSpeedBackgroundTexID;
        if (V4PlayerActivity.m_iLongPress3XSpeed == 2) {
            iRenderBackgroundTexLocal = m_i2XSpeedBackgroundTexLocal;
            iRenderBackgroundTexID =  m_i2XSpeedBackgroundTexID;
        }else if (V4PlayerActivity.m_iLongPress3XSpeed == 4)
        {
            iRenderBackgroundTexLocal = m_i4XSpeedBackgroundTexLocal;
            iRenderBackgroundTexID =  m_i4XSpeedBackgroundTexID;
        }

        if (iRenderBackgroundTexLocal == null || iRenderBackgroundTexID == 0)
            return;

        // The scale falls slowly as the width grows: 1920 gives 0.18, and 3840 gives 0.18 / 2^0.6
        // ≈ 0.119. Since the quad spans ±scale, 0.18 covers 18% of the surface width.
        float fEnd3XScaleX = 0.18f / (float) Math.pow((double) iScreenWidth / s_Base3XSpeedScreenSize, 0.6);

        // Applies the bitmap's height/width ratio and the surface's width/height ratio, so the
        // badge keeps its pixel aspect. For example, a 200×100 bitmap on 1920×1080 gives 0.18 ×
        // 0.5 × 1.78 ≈ 0.16.
        float fEnd3XScaleY = fEnd3XScaleX * iRenderBackgroundTexLocal.getHeight() / (float) iRenderBackgroundTexLocal.getWidth() * iScreenWidth / (float) iScreenHeight;
        // A clip-space Y centre of 0.75 puts the badge 12.5% of the height below the top edge.
        float fTopKeep = 0.75f;
        RenderBitmap(iRenderBackgroundTexID, fEnd3XScaleX, fEnd3XScaleY, 0.0f, fTopKeep);

        if (m_i3XSpeedTriangleTexLocal == null || m_i3XSpeedTriangleTexID == 0)
            return;

        // Gives the triangle the same size relative to the badge as its bitmap has relative to the
        // background bitmap.
        float fTriScaleX = fEnd3XScaleX * m_i3XSpeedTriangleTexLocal.getWidth() / (float)iRenderBackgroundTexLocal.getWidth();
        float fTriScaleY = fTriScaleX * m_i3XSpeedTriangleTexLocal.getHeight() / (float) m_i3XSpeedTriangleTexLocal.getWidth() * iScreenWidth / (float) iScreenHeight;

        if (s_FirstTimeFor3XSpeed == 0)
            s_FirstTimeFor3XSpeed = System.currentTimeMillis(); // 从首次播放开始计

        // Each triangle's brightness repeats every 8 × lTimes ms: 640, 480 or 320 ms for 2x, 3x
        // and 4x, so higher speeds pulse faster.
        long lOccurTimes = System.currentTimeMillis() - s_FirstTimeFor3XSpeed;
        long lTimes = 60;
        if (V4PlayerActivity.m_iLongPress3XSpeed == 2){
            lTimes = 80;
        } else if(V4PlayerActivity.m_iLongPress3XSpeed == 4){
            lTimes = 40;
        }

        for (long i = 0; i < 3; i++) {
            // Phase offsets of 8, 6 and 4 × lTimes make triangle 0 peak at lTimes, triangle 1 at 3
            // × lTimes and triangle 2 at 5 × lTimes within each cycle, so the highlight sweeps
            // from left to right.
            long lLocalTimes = (2 * (4 - i) * lTimes + lOccurTimes)%(lTimes * 8);
            float fAlphaPersist = 0.0f;
            // A triangle wave: it rises from 0 to lTimes over the first lTimes ms and falls back
            // to 0 at 2 × lTimes. It is negative for the rest of the cycle, and the clamp below
            // turns that into 0.
            if (lLocalTimes < lTimes) // 先走上半部分
            {
                fAlphaPersist  = (float) (lLocalTimes);
            }else {//后走下半部分
                fAlphaPersist = (float) (2 * lTimes - lLocalTimes);
            }

            fAlphaPersist /= (float)lTimes;

            fAlphaPersist = Math.min(Math.max(fAlphaPersist, 0.f), 1.f);
            // Maps to 0.2–1.0, so an unlit triangle stays faintly visible. With lTimes 60, a local
            // time of 30 gives 0.5 × 0.8 + 0.2 = 0.6, and a local time of 300 clamps to 0.2.
            fAlphaPersist = 0.8f * fAlphaPersist + 0.2f;
            // The triangles are spaced 2 × fTriScaleX apart, one full quad width, and centred on
            // -fEnd3XScaleX × 0.5, which is the left part of the badge.
            RenderBitmap(m_i3XSpeedTriangleTexID, fTriScaleX, fTriScaleY, -fEnd3XScaleX * 0.5f + 2.0f * fTriScaleX * (i - 1), fTopKeep, -1, fAlphaPersist);
        }
    }

    /**
     * Deletes each GL object whose id is above 0 and sets the id to 0, so a second call does
     * nothing. The decoded bitmap fields are left alone, and InitGLRes replaces them.
     */
    @Override
    public void UninitGLRes(int iTextureID) {
        m_bNeedRenderSubtitles = false;
        if (m_mUIFragmentShader > 0) {
            GLES30.glDeleteShader(m_mUIFragmentShader);
            m_mUIFragmentShader = 0;
        }
        if (m_mUIProgram > 0) {
            GLES30.glDeleteProgram(m_mUIProgram);
            m_mUIProgram = 0;
        }
        // A single one-element array is reused for every glDelete call below.
        int iTex[] = new int[1];
        if (m_mSubtitlesTexID > 0) {
            iTex[0] = m_mSubtitlesTexID;
            GLES30.glDeleteTextures(1, iTex, 0);
            m_mSubtitlesTexID = 0;
        }
        if( m_mVertexPosBufID > 0 ) {
            iTex[0] = m_mVertexPosBufID;
            GLES30.glDeleteBuffers(1, iTex, 0);
            m_mVertexPosBufID = 0;
        }
        if( m_mVertexUVBufID > 0 )
        {
            iTex[0] = m_mVertexUVBufID;
            GLES30.glDeleteBuffers(1, iTex, 0);
            m_mVertexUVBufID = 0;
        }
        if( m_mUIVertexShader > 0 ){
            GLES30.glDeleteShader(m_mUIVertexShader);
            m_mUIVertexShader = 0;
        }

        if( m_mRotationIconTexID > 0 ){
            iTex[0] = m_mRotationIconTexID;
            GLES30.glDeleteTextures(1, iTex, 0);
            m_mRotationIconTexID = 0;
        }

        if( m_i3XSpeedTriangleTexID > 0 ){
            iTex[0] = m_i3XSpeedTriangleTexID;
            GLES30.glDeleteTextures(1, iTex, 0);
            m_i3XSpeedTriangleTexID = 0;
        }

        if( m_i2XSpeedBackgroundTexID > 0 ){
            iTex[0] = m_i2XSpeedBackgroundTexID;
            GLES30.glDeleteTextures(1, iTex, 0);
            m_i2XSpeedBackgroundTexID = 0;
        }
        if( m_i3XSpeedBackgroundTexID > 0 ){
            iTex[0] = m_i3XSpeedBackgroundTexID;
            GLES30.glDeleteTextures(1, iTex, 0);
            m_i3XSpeedBackgroundTexID = 0;
        }
        if( m_i4XSpeedBackgroundTexID > 0 ){
            iTex[0] = m_i4XSpeedBackgroundTexID;
            GLES30.glDeleteTextures(1, iTex, 0);
            m_i4XSpeedBackgroundTexID = 0;
        }
        if( m_iWarningTextInfo > 0 ){
            iTex[0] = m_iWarningTextInfo;
            GLES30.glDeleteTextures(1, iTex, 0);
            m_iWarningTextInfo = 0;
        }
        m_iWarningTextShowTime = 0;
        m_iWarningTextShowDuration = 0;
        m_iWarningTextTexWidth = 0;
        m_iWarningTextTexHeight = 0;

        // Clearing the size map drops entries for textures deleted here, so ids the driver hands
        // out later start with no recorded size.
        m_BitmapTexHash.clear();
    }

    /**
     * Uploads width × height RGBA8 pixels from position 0 of ibbBitmap into iTexID. A null buffer
     * returns the id unchanged, and id 0 gets a new texture. A known id whose recorded size
     * differs is deleted and regenerated: id 7 stored as 640×80 and fed 640×120 comes back as a
     * new id. An id above 0 that is not in the map is written into as-is.
     */
    public int BuildBmpTex(int iTexID, ByteBuffer ibbBitmap, long iWidth, long iHeight )
    {
        if ( ibbBitmap == null ) {
            return iTexID;
        }
        if(iTexID > 0 && m_BitmapTexHash.containsKey(iTexID))
        {
            Point iSize = m_BitmapTexHash.get(iTexID);
            if(iSize == null || iSize.x != iWidth || iSize.y != iHeight)
            {
                m_BitmapTexHash.remove(iTexID);
                int iTex[] = new int[]{iTexID};
                GLES30.glDeleteTextures(1, iTex, 0);
                iTexID = 0;
            }
        }
        if (iTexID == 0){
            int[] textures = new int[1];
            GLES30.glGenTextures(1, textures , 0);
            iTexID    = textures[0];
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, iTexID);
            GLES30.glTexParameterf( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_MIN_FILTER,GLES30.GL_LINEAR );
            GLES30.glTexParameterf( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_MAG_FILTER,GLES30.GL_LINEAR );
            GLES30.glTexParameteri( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_WRAP_S,GLES30.GL_CLAMP_TO_EDGE );
            GLES30.glTexParameteri( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_WRAP_T,GLES30.GL_CLAMP_TO_EDGE );
            // Allocates storage with no data; the glTexSubImage2D call below always fills it.
            GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_RGBA8, (int) iWidth, (int) iHeight, 0, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, null);
            m_BitmapTexHash.put(iTexID,new Point((int)iWidth, (int)iHeight));
        }
        ibbBitmap.position(0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, iTexID);
        // RGBA rows are 4 × width bytes, always a multiple of 4, so alignment 4 adds no row
        // padding.
        GLES30.glPixelStorei(GLES30.GL_UNPACK_ALIGNMENT, 4);
        GLES30.glTexSubImage2D(GLES30.GL_TEXTURE_2D, 0, 0, 0, (int) iWidth, (int) iHeight, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, ibbBitmap);
        return iTexID;
    }

    /**
     * Same allocation and reuse rules as the buffer overload, but takes the size from the bitmap.
     * The pixels are copied into a heap buffer of width × height × 4 bytes, which assumes 4 bytes
     * per pixel.
     */
    public int BuildBmpTex(int iTexID, Bitmap ibmBitmap )
    {
        if ( ibmBitmap == null ) {
            return iTexID;
        }
        final int iWidth = ibmBitmap.getWidth();
        final int iHeight = ibmBitmap.getHeight();
        if(iTexID > 0 && m_BitmapTexHash.containsKey(iTexID))
        {
            Point iSize = m_BitmapTexHash.get(iTexID);
            if(iSize == null || iSize.x != iWidth || iSize.y != iHeight)
            {
                m_BitmapTexHash.remove(iTexID);
                int iTex[] = new int[]{iTexID};
                GLES30.glDeleteTextures(1, iTex, 0);
                iTexID = 0;
            }
        }
        if (iTexID == 0){
            int[] textures = new int[1];
            GLES30.glGenTextures(1, textures , 0);
            iTexID    = textures[0];
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, iTexID);
            GLES30.glTexParameterf( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_MIN_FILTER,GLES30.GL_LINEAR );
            GLES30.glTexParameterf( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_MAG_FILTER,GLES30.GL_LINEAR );
            GLES30.glTexParameteri( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_WRAP_S,GLES30.GL_CLAMP_TO_EDGE );
            GLES30.glTexParameteri( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_WRAP_T,GLES30.GL_CLAMP_TO_EDGE );
            GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_RGBA8, iWidth, iHeight, 0, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, null);
            m_BitmapTexHash.put(iTexID,new Point(iWidth, iHeight));
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate(iHeight * iWidth * 4);
        ibmBitmap.copyPixelsToBuffer(byteBuffer);
        // flip sets the limit to the bytes copied and the position back to 0, so GL reads from the
        // first pixel.
        byteBuffer.flip();
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, iTexID);
        GLES30.glPixelStorei(GLES30.GL_UNPACK_ALIGNMENT, 4);
        GLES30.glTexSubImage2D(GLES30.GL_TEXTURE_2D, 0, 0, 0, iWidth, iHeight, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, byteBuffer);
        return iTexID;
    }

    /**
     * Decodes a raw resource at its file pixel size, with no density scaling, and with
     * non-premultiplied alpha to match the SRC_ALPHA / ONE_MINUS_SRC_ALPHA blend. Returns null if
     * decoding fails; the stream is closed in every case.
     */
    public Bitmap BuildBmp( Context context, int id ) {
        InputStream is = context.getResources().openRawResource(id);
        Bitmap bm = null;
        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inPremultiplied  =false;
            option.inScaled = false; // 不按dpi缩放
            bm = BitmapFactory.decodeStream(is,null,option);

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bm;
    }

    /**
     * Supplies the Context used for resources and display metrics; InitGLRes calls it once per
     * bitmap.
     */
    abstract protected Context GetThisContext();

    /**
     * Draws iTexID on the unit quad, rotated about the surface centre and then scaled per axis,
     * with no translation. All blend and depth state is set here, so the result does not depend on
     * state left by earlier draws.
     */
    void RenderRotating( int iTexID, float fBmSclX, float fBmSclY, float fSpeed )
    {
        GLES30.glUseProgram(m_mUIProgram);
        GLES30.glDisable(GLES30.GL_DEPTH_TEST);
        GLES30.glDisable(GLES30.GL_STENCIL_TEST);
        GLES30.glDisable(GLES30.GL_SCISSOR_TEST);
        GLES30.glEnable(GLES30.GL_BLEND);
        GLES30.glDisable(GLES30.GL_CULL_FACE);
        GLES30.glBlendFunc(GLES30.GL_SRC_ALPHA,GLES30.GL_ONE_MINUS_SRC_ALPHA);
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D,iTexID);
        GLES30.glUniform1i(m_vUITexIDHandle,0);
        GLES30.glTexParameterf( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_MIN_FILTER,GLES30.GL_LINEAR );
        GLES30.glTexParameterf( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_MAG_FILTER,GLES30.GL_LINEAR );
        GLES30.glTexParameteri( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_WRAP_S,GLES30.GL_CLAMP_TO_EDGE );
        GLES30.glTexParameteri( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_WRAP_T,GLES30.GL_CLAMP_TO_EDGE );

        GLES30.glEnableVertexAttribArray(m_aPositionHandle);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, m_mVertexPosBufID);
        GLES30.glVertexAttribPointer(m_aPositionHandle, 3, GLES30.GL_FLOAT, false, 0, 0);

        GLES30.glEnableVertexAttribArray(m_aTextureHandle);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, m_mVertexUVBufID);
        GLES30.glVertexAttribPointer(m_aTextureHandle, 2, GLES30.GL_FLOAT, false, 0, 0);

        double now = (double) System.currentTimeMillis();
        // Only the fractional turn count is multiplied by 2π, so the angle stays in [0, 2π). One
        // turn takes 500 / fSpeed ms; 0.66 gives about 758 ms.
        double fRotationAngle = 2.0 * Math.PI * (now * fSpeed / 500.0 - Math.floor(now * fSpeed / 500.0));
        // Rotation followed by per-axis scale. fBmSclY carries the aspect correction, so a square
        // icon stays square while it spins.
        fWorldMatrix[0] = (float) (Math.cos(fRotationAngle) * fBmSclX);
        fWorldMatrix[1] = (float) (Math.sin(fRotationAngle) * fBmSclX);
        fWorldMatrix[2] = 0.0f;
        fWorldMatrix[3] = 0.0f;
        fWorldMatrix[4] = (float) (-Math.sin(fRotationAngle) * fBmSclY);
        fWorldMatrix[5] = (float) (Math.cos(fRotationAngle) * fBmSclY);
        fWorldMatrix[6] = 0.0f;
        fWorldMatrix[7] = 0.0f;
        fWorldMatrix[8] = 0.0f;
        fWorldMatrix[9] = 0.0f;
        fWorldMatrix[10] = 1.0f;
        fWorldMatrix[11] = 0.0f;
        fWorldMatrix[12] = 0.0f;
        fWorldMatrix[13] = 0.0f;
        fWorldMatrix[14] = 0.0f;
        fWorldMatrix[15] = 1.0f;
        if(m_vPosWorldMatHandle >= 0) {
            GLES30.glUniformMatrix4fv(m_vPosWorldMatHandle, 1, false, fWorldMatrix, 0);
        }
        if(m_vPixelChangeColorHandle >= 0) {
            // Keeps only the red channel, at 40%, and leaves the texture's alpha unchanged.
            GLES30.glUniform4f(m_vPixelChangeColorHandle, 0.4f, 0.0f, 0.0f, 1.0f);
        }
        GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, 0);
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Untinted (white) at full alpha.
     */
    void RenderBitmap( int iTexID, float fBmSclX, float fBmSclY, float fBmOfsX, float fBmOfsY ) {
        RenderBitmap(iTexID, fBmSclX, fBmSclY, fBmOfsX, fBmOfsY, -1, 1.0f);
    }

    /**
     * Tinted by colour index at full alpha.
     */
    void RenderBitmap( int iTexID, float fBmSclX, float fBmSclY, float fBmOfsX, float fBmOfsY, int iColor  ) {
        RenderBitmap(iTexID, fBmSclX, fBmSclY, fBmOfsX, fBmOfsY, iColor, 1.0f);
    }

    /**
     * Draws iTexID as a quad centred at (fBmOfsX, fBmOfsY) in clip space, with half-sizes fBmSclX
     * and fBmSclY. A scale of 0.5 with offset 0 spans the middle half of the surface. Id 0 draws
     * nothing, so a missing texture is skipped.
     */
    void RenderBitmap( int iTexID, float fBmSclX, float fBmSclY, float fBmOfsX, float fBmOfsY, int iColor, float fColorAlpha ) {
        if ( iTexID == 0 ) {
            return;
        }

        GLES30.glUseProgram(m_mUIProgram);
        GLES30.glDisable(GLES30.GL_DEPTH_TEST);
        GLES30.glDisable(GLES30.GL_STENCIL_TEST);
        GLES30.glDisable(GLES30.GL_SCISSOR_TEST);
        GLES30.glEnable(GLES30.GL_BLEND);
        GLES30.glDisable(GLES30.GL_CULL_FACE);
        GLES30.glBlendFunc(GLES30.GL_SRC_ALPHA,GLES30.GL_ONE_MINUS_SRC_ALPHA);
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D,iTexID);
        GLES30.glUniform1i(m_vUITexIDHandle,0);
        GLES30.glTexParameterf( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_MIN_FILTER,GLES30.GL_LINEAR );
        GLES30.glTexParameterf( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_MAG_FILTER,GLES30.GL_LINEAR );
        GLES30.glTexParameteri( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_WRAP_S,GLES30.GL_CLAMP_TO_EDGE );
        GLES30.glTexParameteri( GLES30.GL_TEXTURE_2D,GLES30.GL_TEXTURE_WRAP_T,GLES30.GL_CLAMP_TO_EDGE );

        GLES30.glEnableVertexAttribArray(m_aPositionHandle);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, m_mVertexPosBufID);
        GLES30.glVertexAttribPointer(m_aPositionHandle, 3, GLES30.GL_FLOAT, false, 0, 0);

        GLES30.glEnableVertexAttribArray(m_aTextureHandle);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, m_mVertexUVBufID);
        GLES30.glVertexAttribPointer(m_aTextureHandle, 2, GLES30.GL_FLOAT, false, 0, 0);

        // The offsets go in elements 3 and 7 because the shader multiplies the row vector by the
        // matrix.
        fWorldMatrix[0] = fBmSclX;
        fWorldMatrix[1] = 0.0f;
        fWorldMatrix[2] = 0.0f;
        fWorldMatrix[3] = fBmOfsX;

        fWorldMatrix[4] = 0.0f;
        fWorldMatrix[5] = fBmSclY;
        fWorldMatrix[6] = 0.0f;
        fWorldMatrix[7] = fBmOfsY;

        fWorldMatrix[8] = 0.0f;
        fWorldMatrix[9] = 0.0f;
        fWorldMatrix[10] = 1.0f;
        fWorldMatrix[11] = 0.0f;

        fWorldMatrix[12] = 0.0f;
        fWorldMatrix[13] = 0.0f;
        fWorldMatrix[14] = 0.0f;
        fWorldMatrix[15] = 1.0f;

        if(m_vPosWorldMatHandle >= 0) {
            GLES30.glUniformMatrix4fv(m_vPosWorldMatHandle, 1, false, fWorldMatrix, 0);
        }
        if(m_vPixelChangeColorHandle >= 0)
        {
            // Index 0 and any unlisted value, including the -1 passed by the overloads, give
            // white; 1–5 multiply the texture by fixed colours. fColorAlpha always scales the
            // texture's alpha.
            switch(iColor)
            {
                case 0:
                {
                    GLES30.glUniform4f(m_vPixelChangeColorHandle, 1.0f, 1.0f, 1.0f, fColorAlpha);
                }
                break;

                case 1:
                {
                    GLES30.glUniform4f(m_vPixelChangeColorHandle, 0.5f, 1.0f, 0.0f, fColorAlpha);
                }
                break;

                case 2:
                {
                    GLES30.glUniform4f(m_vPixelChangeColorHandle, 1.0f, 1.0f, 0.0f, fColorAlpha);
                }
                break;

                case 3:
                {
                    GLES30.glUniform4f(m_vPixelChangeColorHandle, 0.0f, 1.0f, 0.0f, fColorAlpha);
                }
                break;

                case 4:
                {
                    GLES30.glUniform4f(m_vPixelChangeColorHandle, 0.0f, 1.0f, 1.0f, fColorAlpha);
                }
                break;

                case 5:
                {
                    GLES30.glUniform4f(m_vPixelChangeColorHandle, 1.0f, 0.0f, 1.0f, fColorAlpha);
                }
                break;

                default:
                {
                    GLES30.glUniform4f(m_vPixelChangeColorHandle, 1.0f, 1.0f, 1.0f, fColorAlpha);
                }
            }
        }

        GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, 0);
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Takes at most one queued subtitle per call, the oldest, under the list's lock, and uploads
     * it into m_mSubtitlesTexID. That texture is regenerated only when the subtitle size changes.
     */
    void AddSubtitleData(V4SubtitleListener VideoSubtitleListener){
        V4SubtitleListener.bsSubtitlesByteBuffer pbsSubtitlesByteBuffer = null;
        synchronized (VideoSubtitleListener.m_iAllSubtitlesByteBuffer) {
            if (VideoSubtitleListener.m_iAllSubtitlesByteBuffer.size() > 0) {
                pbsSubtitlesByteBuffer = VideoSubtitleListener.m_iAllSubtitlesByteBuffer.remove(0);
            }
        }
        if(null != pbsSubtitlesByteBuffer){
            m_iSubtitleTxtLocalIdx = m_lSubtitlesIndexStatic++;
            m_mSubtitlesTexID  = BuildBmpTex(m_mSubtitlesTexID,pbsSubtitlesByteBuffer._ByteBuffer,pbsSubtitlesByteBuffer._lReletionVideoRectWidth,pbsSubtitlesByteBuffer._lReletionVideoRectHeight);
            m_lReletionVideoRectPosXRender = pbsSubtitlesByteBuffer._lReletionVideoRectPosX;
            m_lReletionVideoRectPosYRender = pbsSubtitlesByteBuffer._lReletionVideoRectPosY;
            m_lReletionVideoRectWidthRender = pbsSubtitlesByteBuffer._lReletionVideoRectWidth;
            m_lReletionVideoRectHeightRender = pbsSubtitlesByteBuffer._lReletionVideoRectHeight;
            m_bNeedRenderSubtitles = true;
        }
        else{
            // With nothing queued, the subtitle stays visible until System.nanoTime passes
            // m_SubtitleOutTime, so that field must be in nanoTime units.
            if(System.nanoTime() > VideoSubtitleListener.m_SubtitleOutTime)
                m_bNeedRenderSubtitles = false;
        }
    }

    /**
     * Draws the current subtitle, then the buffering spinner, and updates the blocking state last.
     * A change in blocking therefore affects the spinner from the next frame on.
     */
    void RenderSubtitleAndRotation(int iTexSrc, int Rotation, int iWidth, int iHeight, boolean bSurfaceDialog, Vr4pMediaPlayer MediaPlayer, V4SubtitleListener VideoSubtitleListener )
    {
        if(m_bNeedRenderSubtitles&&(m_mSubtitlesTexID > 0) && (null !=MediaPlayer ) && (V4PlayerActivity.m_bUseSubtitle))
        {
            int iSubWidth =  (int)m_lReletionVideoRectWidthRender;
            int iSubHeight = (int)m_lReletionVideoRectHeightRender;

            float fWidthDivide  = iSubWidth;
            float fHeightDivide = iSubHeight;
            // iResultRect receives the video's shown rectangle in surface pixels for the given
            // rotation; both subtitle modes scale against it.
            Vr4pMobileTVLib.nativeGetShowRectInSurface( Rotation, iResultRect); // 这里的坐标会按照正确的旋转角度返回

            // In relative mode the subtitle rect is placed in a frame 1920 wide whose height keeps
            // the video's aspect: a 1280×720 video gives a height of 1080. A posX of 960 in a
            // shown rect starting at 0 with width 1920 lands at pixel 960.
            if (VideoSubtitleListener.m_bReletionVideoRect ) {
                float BaseSubtitleWdith  = 1920.0f;
                float BaseSubtitleHeight = MediaPlayer.getVideoHeight() * BaseSubtitleWdith / MediaPlayer.getVideoWidth();

                float fScreenResultStartX = iResultRect[0];
                float fScreenResultStartY = iResultRect[1];
                float fScreenResultWidth = iResultRect[2];
                float fScreenResultHeight = iResultRect[3];

                float fRenderOfsX = fScreenResultStartX + (float)m_lReletionVideoRectPosXRender * fScreenResultWidth / BaseSubtitleWdith;
                float fRenderOfsY = fScreenResultStartY + (float)m_lReletionVideoRectPosYRender * fScreenResultHeight / BaseSubtitleHeight;
                float fRenderWidth = fWidthDivide * fScreenResultWidth / BaseSubtitleWdith;
                float fRenderHeight = fHeightDivide * fScreenResultHeight / BaseSubtitleHeight;
                float fDisplayRatio = fRenderHeight / (float) iHeight;
                // Converts pixel centres to clip space: x = 2 × px / W − 1 (the −1 is applied in
                // the call), y = 1 − 2 × py / H, since pixel y grows downward.
                float fCenterX = 2 * (fRenderOfsX + fRenderWidth * 0.5f) / (float) iWidth;
                float fCenterY = -2 * (fRenderOfsY + fRenderHeight * 0.5f) / (float) iHeight + 1.0f;
                // The quad's half-height in clip space is fDisplayRatio, so clamping the centre to
                // [−1 + r, 1 − r] keeps the whole subtitle on screen vertically.
                fCenterY = Math.max(Math.min(fCenterY, 1.0f - fDisplayRatio), -1.0f + fDisplayRatio);
                RenderBitmap(m_mSubtitlesTexID, fRenderWidth / (float) iWidth, fRenderHeight / (float) iHeight, fCenterX - 1.0f, fCenterY, V4PlayerActivity.m_iSubtitleColorIdx);
            } else {
                float BaseSubtitleWdith  = 1920.0f;
                float BaseSubtitleHeight = MediaPlayer.getVideoHeight() * BaseSubtitleWdith / MediaPlayer.getVideoWidth();

                float fScreenResultWidth = iResultRect[2];
                float fScreenResultHeight = iResultRect[3];

                // One scale fits the 1920-wide reference frame inside the shown rect, so the
                // subtitle keeps its aspect and is centred horizontally.
                float fRenderScaleRatio = Math.min(fScreenResultWidth / BaseSubtitleWdith, fScreenResultHeight / BaseSubtitleHeight);
                float fRenderWidth = fRenderScaleRatio * fWidthDivide / (float) iWidth;
                float fRenderHeight = fRenderScaleRatio * fHeightDivide / (float) iHeight;
                float fMargin = 0.02f * iHeight;
                float fHalfSubHeight = fRenderScaleRatio * fHeightDivide * 0.5f;
                float fCenterY = Math.max(fMargin + fHalfSubHeight, iResultRect[1] - fMargin - fHalfSubHeight);
                fCenterY = (fCenterY - iHeight * 0.5f) / (iHeight * 0.5f);
                RenderBitmap(m_mSubtitlesTexID, fRenderWidth, fRenderHeight, 0.0f, fCenterY, V4PlayerActivity.m_iSubtitleColorIdx);
            }
        }
        // The spinner is drawn only once blocking has lasted more than 1000 ms, so short stalls do
        // not flash it.
        if (m_bStopOnlyForIOOrSeek && (System.currentTimeMillis() - m_lStopOnlyForIOOrSeekTime) > 1 * 1000 /*超过1秒没有播放认为是缓冲*/)
        {
            int iBitmapWidth = m_mRotationIconTexLocal.getWidth();
            int iBitmapHeight = m_mRotationIconTexLocal.getHeight();
            if (bSurfaceDialog)
            {
                // Integer maths: a width of 100 becomes 140.
                iBitmapWidth = iBitmapWidth * g_iScaleInPortrait/10;
                iBitmapHeight = iBitmapHeight * g_iScaleInPortrait/10;
            }
            // iWidth cancels out of the X scale, leaving bitmapWidth / 1920. A 96-pixel icon gets
            // 0.05, which is 96 pixels on a 1920-wide surface. The Y scale adds iWidth / iHeight
            // to keep the icon square.
            float fBmSclX = (float) iBitmapWidth / iWidth * iWidth / 1920.f;
            float fBmSclY = (float) iBitmapHeight / iHeight * iWidth / 1920.f;

            RenderRotating(m_mRotationIconTexID, fBmSclX, fBmSclY, 0.66f);
        }
        if (MediaPlayer != null && MediaPlayer.IsBlocking()) {
            // The start time is recorded only when blocking begins, so the one-second timer
            // measures continuous blocking.
            if (!m_bStopOnlyForIOOrSeek) {
                m_bStopOnlyForIOOrSeek = true;
                m_lStopOnlyForIOOrSeekTime = System.currentTimeMillis();
            }
        } else {
            m_bStopOnlyForIOOrSeek = false;
        }
    }

    /**
     * The current warning: its texture, show start and duration in ms, texture pixel size, and
     * whether fading is turned off.
     */
    private int m_iWarningTextInfo = 0;
    private long m_iWarningTextShowTime = 0;
    private long m_iWarningTextShowDuration = 0;
    private int m_iWarningTextTexWidth = 0;
    private int m_iWarningTextTexHeight = 0;
    private boolean m_bNoAlphaFade = false;
    /**
     * Loads the next warning into m_iWarningTextInfo, but only after the current one's duration
     * has ended. Entries more than 10 s old are dropped first, and a duration of 0 lets a new
     * warning replace the current one at once.
     */
    protected void AddWarningInfoTex()
    {
        // Reads the size without the lock, so an empty queue costs no synchronisation; the lock
        // below repeats the checks.
        if(V4PlayerActivity.m_AllWarningBuffer.size() == 0) // 先同步size，防止锁的开销
            return;

        if(m_iWarningTextInfo != 0 && m_iWarningTextShowDuration != 0)
        {
            if(System.currentTimeMillis() <= m_iWarningTextShowTime + m_iWarningTextShowDuration)
                return;
        }
        V4PlayerActivity.bsWarningBuffer pbsWarningBuffer = null;
        synchronized (V4PlayerActivity.m_AllWarningBuffer) {

            // 循环把无效的信息去掉
            while(V4PlayerActivity.m_AllWarningBuffer.size() > 0 && System.currentTimeMillis() > V4PlayerActivity.m_AllWarningBuffer.get(0).lAddTime + 10 * 1000 /*超过10秒的认为是无效*/)
            {
                V4PlayerActivity.m_AllWarningBuffer.remove(0);
            }
            if (V4PlayerActivity.m_AllWarningBuffer.size() > 0)
                pbsWarningBuffer = V4PlayerActivity.m_AllWarningBuffer.remove(0);
        }

        if(null != pbsWarningBuffer){
            m_iWarningTextShowTime = System.currentTimeMillis();
            m_iWarningTextShowDuration = pbsWarningBuffer.lShowDuration;
            m_bNoAlphaFade = pbsWarningBuffer.bNoAlphaFade;
            // Reuses the same texture id, which is regenerated only if the new text has a
            // different size.
            m_iWarningTextInfo = BuildBmpTex(m_iWarningTextInfo, pbsWarningBuffer.iByteBuffer, pbsWarningBuffer.lVideoRectWidth, pbsWarningBuffer.lVideoRectHeight);
            m_iWarningTextTexWidth = (int)pbsWarningBuffer.lVideoRectWidth;
            m_iWarningTextTexHeight =(int)pbsWarningBuffer.lVideoRectHeight;
        }
    }

    /**
     * Draws the warning centred horizontally at clip-space Y 0.8, in white, with a fade-in and a
     * fade-out.
     */
    protected void ShowWarningInfo(int iWidth, int iHeight)
    {
        if(m_iWarningTextInfo != 0 && iWidth > 0 && iHeight > 0 && m_iWarningTextShowTime != 0 && m_iWarningTextShowDuration != 0)
        {
            // 400 ms after the duration ends, the time and duration are set to 0, so nothing draws
            // until a new warning arrives. With fading on, alpha is already clamped to 0 during
            // those 400 ms.
            if(System.currentTimeMillis() > m_iWarningTextShowTime + m_iWarningTextShowDuration + 400/*错开一下*/)
            {
                m_iWarningTextShowTime = 0;
                m_iWarningTextShowDuration = 0;
                return;
            }

            // Texture pixels divided by surface pixels: this scale draws the text at its own pixel
            // size.
            float fSclX = m_iWarningTextTexWidth / (float)iWidth;
            float fSclY = m_iWarningTextTexHeight / (float)iHeight;
            // 按屏幕最长边缩放
            Context context = GetThisContext();
            if(null != context)
            {
                DisplayMetrics displayMetrics = JNIWrapper.GetMyMetrics(context);
                if(null != displayMetrics)
                {
                    // The exponent is 0.25. A 960-wide surface on a display whose longest side is
                    // 1920 gives 0.5^0.25 ≈ 0.84, so smaller surfaces shrink the text only gently.
                    float fSquareRatio = (float)(Math.pow(iWidth / (float) Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels), 0.5 / 2));
                    fSclX *= fSquareRatio;
                    fSclY *= fSquareRatio;
                }
            }
            // Caps the width at the full surface and divides the Y scale by the same factor to
            // keep the aspect: an X scale of 1.25 becomes 1 and Y is divided by 1.25.
            if(fSclX > 1.0f)
            {
                fSclY /= fSclX;
                fSclX = 1.0f;
            }
            float fAlphaRate = 1.0f;
            // The fade lasts one sixth of the duration, capped at 400 ms: a 1200 ms warning fades
            // for 200 ms, and a 3000 ms warning fades for 400 ms.
            long lAlphaTimeDuration = Math.min(m_iWarningTextShowDuration / 6, 400);
            if(!m_bNoAlphaFade) {
                // Linear fade-in, then fade-out over the last lAlphaTimeDuration ms. With a 1200
                // ms duration, 100 ms after the start gives 0.5, and the clamp keeps the result in
                // 0–1.
                if (System.currentTimeMillis() < m_iWarningTextShowTime + lAlphaTimeDuration)
                    fAlphaRate = (System.currentTimeMillis() - m_iWarningTextShowTime) / (float) lAlphaTimeDuration;
                if (System.currentTimeMillis() > m_iWarningTextShowTime + m_iWarningTextShowDuration - lAlphaTimeDuration) {
                    fAlphaRate = (m_iWarningTextShowTime + m_iWarningTextShowDuration - System.currentTimeMillis()) / (float) lAlphaTimeDuration;
                }
                fAlphaRate = Math.min(Math.max(fAlphaRate, 0.f), 1.f);
            }
            // Colour index 0 is white, so only fAlphaRate changes how the text looks.
            RenderBitmap(m_iWarningTextInfo, fSclX, fSclY, 0, 0.80f,0,fAlphaRate);
        }
    }

}
