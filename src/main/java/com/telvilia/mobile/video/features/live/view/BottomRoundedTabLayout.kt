package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.telvilia.mobile.play.R
import com.google.android.material.tabs.TabLayout
import kotlin.math.max

/**
 * TabLayout whose bottom corners are rounded by masking them with the background color.
 */
class BottomRoundedTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {
    override fun onDraw(canvas: Canvas) {
        val cornerRadius =
            resources.getDimensionPixelSize(R.dimen.spacing_sm).toFloat()

        // Radii array for rounded corners, applying 'cornerRadius' to the bottom corners.
        // Order: top-left, top-right, bottom-right, bottom-left. Each has X and Y radius.
        val radii = floatArrayOf(
            0f, 0f, // Top-left
            0f, 0f, // Top-right
            cornerRadius, cornerRadius, // Bottom-right
            cornerRadius, cornerRadius  // Bottom-left
        )

        // 내부 탭의 전체 폭 계산
        // 부모는 가로 폭을 100%로 차지하지만 내부 탭의 width는 더 넓을 수 있음.
        var tabsTotalWidth = 0f
        for (i in 0 until getTabCount()) {
            // Child 0 is taken as the strip holding the tab views. Scrolling tabs can sum wider
            // than this view, so the mask spans every tab.
            val tabView: View? = (getChildAt(0) as? ViewGroup)?.getChildAt(i)
            tabsTotalWidth += (tabView?.width ?: 0)
        }
        // The mask is never narrower than the view, so it covers the whole visible area even when
        // the tabs are narrow.
        tabsTotalWidth = max(tabsTotalWidth, getWidth().toFloat())

        // Bitmap.createBitmap rejects a zero width or height, so nothing is drawn until layout has
        // given a size.
        if (tabsTotalWidth == 0f || getHeight() == 0) {
            return
        }
        val mask =
            Bitmap.createBitmap(tabsTotalWidth.toInt(), getHeight(), Bitmap.Config.ARGB_8888)
        val offscreen = Canvas(mask)

        offscreen.drawColor(
            ContextCompat.getColor(
                getContext(),
                R.color.background
            )
        )

        val path = Path()
        val rect = RectF(0f, 0f, tabsTotalWidth, offscreen.height.toFloat())
        path.addRoundRect(rect, radii, Path.Direction.CW)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // CLEAR erases every pixel inside the rounded rectangle. Background color remains only
        // outside the two rounded bottom corners.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))

        offscreen.drawPath(path, paint)

        mask?.let {
            // 오프스크린 비트맵을 메인 캔버스에 그립니다.
            // 둥근 사각형 안쪽은 지워져 있고, 아래쪽 모서리 바깥만 배경색으로 남아 있습니다.
            canvas.drawBitmap(it, 0f, 0f, null)
        }
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)

        // 부모 슈퍼에서 생성된 탭을 순회하면서 툴팁을 제거
        for (i in 0 until getTabCount()) {
            val tabView = getTabAt(i)?.view
            tabView?.let {
                // A null text removes the long-press tooltip from each tab the super call created.
                TooltipCompat.setTooltipText(it, null)
            }
        }
    }
}
