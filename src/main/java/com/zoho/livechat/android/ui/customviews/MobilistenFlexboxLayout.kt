/*
 * Sizes and places two children, a TextView at index 0 and a container at index 1, so the
 * container sits beside the text's last line when it fits and below the text otherwise. onMeasure
 * lets ConstraintLayout measure the children first, then uses text direction, layout direction,
 * line count and last-line width to choose a size. It stores the container's size and whether it
 * sits on its own line, then measures again with exact specs. onLayout reads those stored values
 * to put the text at the top start edge and the container at the bottom end corner, mirrored for
 * right-to-left layouts.
 */
package com.zoho.livechat.android.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.isLessThanOrEquals
import java.text.Bidi

class MobilistenFlexboxLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Passed to every lazy below as its shared synchronization lock.
     */
    private val lock = Unit

    /**
     * Resolved on first access, so the children must already be in place by then; any child at
     * index 0 that is not a TextView fails the cast.
     */
    private val textView by lazy(lock) {
        getChildAt(0) as TextView
    }

    private val containerView by lazy(lock) {
        getChildAt(1)
    }

    /**
     * Sizes with margins included, written by onMeasure and read by onLayout; the height also
     * takes the extra top padding.
     */
    private var containerWidth = 0
    private var containerHeight = 0
    /**
     * Uses the system display density, e.g. a density of 2.75 gives 11 px.
     */
    private val fourDpInPixel by lazy(lock) {
        (4 * Resources.getSystem().displayMetrics.density).toInt()
    }
    private val textViewLayoutParams by lazy(lock) {
        textView.layoutParams as LayoutParams
    }
    private val containerViewLayoutParams by lazy(lock) {
        containerView.layoutParams as LayoutParams
    }

    /**
     * 68% of the screen width, e.g. 1080 px gives 734 px; checkNotNull throws when no application
     * is available.
     */
    private val chatMessageContainerWidth: Int
        get() = with(
            checkNotNull(MobilistenInitProvider.application())
        ) {
            (resources.displayMetrics.widthPixels * 0.68).toInt()
        }

    private var bidi: Bidi? = null
    private var isLtrText = false
    private var isRtlLayout = false
    /**
     * True when exactly one of layout and text is right-to-left; multi-line text then always puts
     * the container on its own line.
     */
    private var isLayoutAndTextDirectionDifferent = false
    private var isContainerAloneInLastLine = false


    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This first pass fills in the measured sizes, lineCount and text layout that are read
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // With no width to work with, the sizes from the first pass are kept.
        if (widthSize isLessThanOrEquals 0) {
            return
        }
        // The direction is computed from the current text on every measure, as the text may change.
        bidi = Bidi(textView.text.toString(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT)
        isRtlLayout = MobilistenUtil.isRtl()
        isLtrText = bidi?.isLeftToRight ?: false

        isLayoutAndTextDirectionDifferent = isRtlLayout && isLtrText ||
                !isRtlLayout && !isLtrText
        // Width calculation start from here
        val maxWidth = maxWidth

        // A maxWidth of 0 or less, or Int.MAX_VALUE, counts as having no limit.
        val mobilistenFlexboxLayout =
            if (maxWidth <= 0 || maxWidth == Int.Companion.MAX_VALUE) null else this

        val totalWidth = if (mobilistenFlexboxLayout != null) {// means developer use a view with max width
            widthSize.coerceAtMost(maxWidth)
        } else {
            widthSize.coerceAtMost(chatMessageContainerWidth)
        }
        val allotedWidth = totalWidth - paddingLeft - paddingRight

        var currentWidth = paddingLeft + paddingRight
        val textViewWidth =
            textView.measuredWidth + textViewLayoutParams.leftMargin + textViewLayoutParams.rightMargin
        val textViewHeight =
            textView.measuredHeight + textViewLayoutParams.topMargin + textViewLayoutParams.bottomMargin
        containerWidth =
            containerView.measuredWidth + containerViewLayoutParams.leftMargin + containerViewLayoutParams.rightMargin
        containerHeight =
            containerView.measuredHeight + containerViewLayoutParams.topMargin + containerViewLayoutParams.bottomMargin

        // Height calculation start from here
        val textViewLineCount = textView.lineCount
        // An empty text has no lines, so the text layout is not read and the last-line width is 0.
        val textViewLastLineWidth = if(textViewLineCount > 0) {
            textView.layout.getLineWidth(textViewLineCount - 1) // width of the last line
        } else {
            0f
        }

        var currentHeight = paddingTop + paddingBottom


        val lastLineWidthPlusContainerWidth = containerWidth + textViewLastLineWidth
        val isLastLineWithGreaterThanAvailableWidth =
            lastLineWidthPlusContainerWidth > allotedWidth
        // E.g. text 300 px wide with a 120 px last line and an 80 px container: 200 < 300, so the
        // container fits beside the last line.
        val canLastLineAndContainerInSameYAxis =
            lastLineWidthPlusContainerWidth < textViewWidth

        if (isLayoutAndTextDirectionDifferent && textViewLineCount > 1) {
            currentWidth += textViewWidth
            currentHeight += containerHeight + textViewHeight
            isContainerAloneInLastLine = true
        } else if (textViewLineCount > 1 && canLastLineAndContainerInSameYAxis) {
            currentWidth += textViewWidth
            currentHeight += textViewHeight
        } else if (textViewLineCount > 1 && isLastLineWithGreaterThanAvailableWidth) {
            currentWidth += textViewWidth
            currentHeight += containerHeight + textViewHeight
            isContainerAloneInLastLine = true
        } else if (textViewLineCount == 1 && containerWidth + textViewWidth > allotedWidth) {
            currentWidth += textViewWidth
            currentHeight += containerHeight + textViewHeight
            isContainerAloneInLastLine = false
        } else {
            // Side by side, e.g. text 150 plus container 60 within 250 allotted gives a width of
            // 210 plus padding.
            currentWidth += containerWidth + textViewWidth
            currentHeight += textViewHeight
        }

        // The top padding goes into containerHeight so onLayout places the container correctly,
        // and it is also added to the total height.
        containerHeight +=
            adjustTopPaddingIfContainerAloneInBottom(containerView)
        // Keeps the view at least as tall as the padded container.
        currentHeight = currentHeight.coerceAtLeast(containerHeight)
        currentHeight += adjustTopPaddingIfContainerAloneInBottom(containerView)
        currentWidth = (currentWidth).coerceAtLeast(minWidth)
        setMeasuredDimension(currentWidth, currentHeight)
        // Measuring again with exact specs makes ConstraintLayout fit its children within the
        // chosen size.
        val newWidthMeasureSpec =
            MeasureSpec.makeMeasureSpec(currentWidth, MeasureSpec.EXACTLY)
        val newHeightMeasureSpec =
            MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY)
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }

    /**
     * Sets the container's top padding to 4 dp or 0 and its bottom padding to 0, and returns that
     * top value so callers can add it to heights.
     */
    private fun adjustTopPaddingIfContainerAloneInBottom(view: View): Int {
        view.setPadding(
            view.paddingLeft,
            if (isContainerAloneInLastLine) fourDpInPixel else 0,
            view.paddingRight,
            0
        )
        return (if (isContainerAloneInLastLine) fourDpInPixel else 0)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Takes the parent's end-side padding, which is its left padding in right-to-left layouts;
        // it is 0 when the parent is not a ViewGroup.
        val parentRightPadding =
            (parent as? ViewGroup)?.let { if (isRtlLayout) it.paddingLeft else it.paddingRight }
                ?: 0

        if (isRtlLayout) {
            val totalLeftPadding = paddingLeft + parentRightPadding
            // Aligns the text's right edge inside both this view's left padding and the parent's
            // end padding.
            textView.layout(
                right - (textView.width + totalLeftPadding),
                paddingTop,
                right - totalLeftPadding,
                paddingTop + textView.height
            )
            // Places the container at the bottom left, offset by paddingRight.
            containerView.layout(
                paddingRight,
                bottom - top - paddingBottom - containerHeight,
                paddingRight + containerWidth,
                bottom - top - paddingBottom
            )
        } else {
            val totalRightPadding = paddingRight + parentRightPadding
            // The text runs from paddingLeft to right minus both right paddings.
            textView.layout(
                paddingLeft,
                paddingTop,
                right - totalRightPadding,
                paddingTop + textView.height
            )
            // Places the container at the bottom right in this view's own coordinates.
            containerView.layout(
                right - left - containerWidth - paddingRight,
                bottom - top - paddingBottom - containerHeight,
                right - left - paddingRight,
                bottom - top - paddingBottom
            )
        }
    }
}
