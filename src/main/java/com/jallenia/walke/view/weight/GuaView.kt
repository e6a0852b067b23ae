/*
 * Keeps the coating in an offscreen bitmap the size of the view, draws it over the content on each
 * onDraw, and erases strokes from it with a clearing paint as the finger moves. Alongside, a 20 by
 * 20 grid of flags records which cells the brush has reached, and the count of reached cells
 * decides when the card is done. The started and done flags make onStart and onScratchDone fire
 * once each until reset clears them. Every size change creates a new bitmap, which is repainted
 * unless the card is already done.
 */
package com.jallenia.walke.view.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A scratch card: a grey coating over what lies below it, erased where the finger goes. The first
 * touch reports onStart; once [DONE_SHARE] of the area is scratched the whole coating goes and
 * onScratchDone is reported. reset() puts the coating back.
 */
class GuaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface ScratchListener {
        fun onStart()
        fun onScratchDone()
    }

    private var listener: ScratchListener? = null
    private var coating: Bitmap? = null
    private var coatingCanvas: Canvas? = null
    /**
     * 18 dp, so 54 px on a density-3 screen; the eraser stroke is twice that wide.
     */
    private val brushRadius = 18f * resources.displayMetrics.density

    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR turns the pixels it touches transparent, revealing what lies under the view.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = brushRadius * 2
    }
    private val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#8A8A8A")
        textAlign = Paint.Align.CENTER
        textSize = 18f * resources.displayMetrics.density
    }

    // The area is followed on a GRID x GRID raster: a cell counts as scratched once the brush
    // covered its centre.
    private val scratched = BooleanArray(GRID * GRID)
    /**
     * Counts the true cells, so the done check needs no scan of the array.
     */
    private var scratchedCount = 0
    private var started = false
    private var done = false
    /**
     * The previous touch point, so each move erases the segment from it rather than a lone dot.
     */
    private var lastX = 0f
    private var lastY = 0f

    fun setListener(listener: ScratchListener) {
        this.listener = listener
    }

    fun reset() {
        started = false
        done = false
        scratched.fill(false)
        scratchedCount = 0
        // Repaints into the existing bitmap; before the first size change there is none, and the
        // coating appears only once onSizeChanged creates it.
        paintCoating()
        visibility = VISIBLE
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        // The old bitmap is recycled before being replaced; the grid and count are kept, so
        // progress made at the old size still counts.
        coating?.recycle()
        coating = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { coatingCanvas = Canvas(it) }
        if (done) coating?.eraseColor(Color.TRANSPARENT) else paintCoating()
    }

    private fun paintCoating() {
        val bitmap = coating ?: return
        bitmap.eraseColor(COATING_COLOR)
        // The hint is centred horizontally, and y is its baseline, so the text sits just above the
        // middle.
        coatingCanvas?.drawText("刮开涂层 赢取金币", width / 2f, height / 2f, hintPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        coating?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are refused when the view is disabled or has no size, since there is then no
        // bitmap or grid to work on.
        if (!isEnabled || width == 0 || height == 0) return false
        // After done, touches are still consumed so nothing below reacts, but nothing more is
        // erased.
        if (done) return true
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the gesture while scratching.
                parent?.requestDisallowInterceptTouchEvent(true)
                if (!started) {
                    started = true
                    listener?.onStart()
                }
                // A down erases a zero-length segment, which leaves a round dot of the brush
                // radius.
                erase(x, y, x, y)
            }
            MotionEvent.ACTION_MOVE -> erase(lastX, lastY, x, y)
            else -> return true
        }
        // Up, cancel and other actions have already returned, so only down and move update the
        // last point.
        lastX = x
        lastY = y
        // Done at half the grid, 20×20×0.5 = 200 cells; the rest of the coating is then wiped at
        // once.
        if (!done && scratchedCount >= GRID * GRID * DONE_SHARE) {
            done = true
            coating?.eraseColor(Color.TRANSPARENT)
            invalidate()
            listener?.onScratchDone()
        }
        return true
    }

    private fun erase(x0: Float, y0: Float, x1: Float, y1: Float) {
        coatingCanvas?.drawLine(x0, y0, x1, y1, erasePaint)
        // On a 400 by 200 view the cells are 20 by 10 px, with centres at 10, 30, … across and 5,
        // 15, … down.
        val cellW = width / GRID.toFloat()
        val cellH = height / GRID.toFloat()
        for (row in 0 until GRID) {
            for (col in 0 until GRID) {
                val i = row * GRID + col
                if (scratched[i]) continue
                // A cell counts once the stroke's segment passes within the brush radius of its
                // centre.
                if (distance((col + 0.5f) * cellW, (row + 0.5f) * cellH, x0, y0, x1, y1) <= brushRadius) {
                    scratched[i] = true
                    scratchedCount++
                }
            }
        }
        invalidate()
    }

    /** Distance from (px, py) to the segment (x0, y0)-(x1, y1). */
    private fun distance(px: Float, py: Float, x0: Float, y0: Float, x1: Float, y1: Float): Float {
        val dx = x1 - x0
        val dy = y1 - y0
        val len2 = dx * dx + dy * dy
        // t projects the point onto the segment, clamped to 0..1 so that points past the ends
        // measure to the nearer end; a zero-length segment measures to its start. For segment
        // (0,0)-(10,0), point (5,3) gives t = 0.5 and distance 3, while point (15,0) gives t =
        // 1.5, clamped to 1, and distance 5.
        val t = if (len2 == 0f) 0f else (((px - x0) * dx + (py - y0) * dy) / len2).coerceIn(0f, 1f)
        val cx = x0 + t * dx - px
        val cy = y0 + t * dy - py
        return Math.sqrt((cx * cx + cy * cy).toDouble()).toFloat()
    }

    companion object {
        private const val GRID = 20
        private const val DONE_SHARE = 0.5f
        private val COATING_COLOR = Color.parseColor("#C9C9C9")
    }
}
