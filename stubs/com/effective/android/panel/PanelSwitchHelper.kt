// Stands in for PanelSwitchHelper (com.effective.android.panel), which is not served. It keeps the
// members the chat page calls. The page's layout is a PanelSwitchLayout: a LinearContentContainer
// holding the content and the input (app:edit_view), and a PanelContainer below it holding
// PanelViews (app:panel_layout, app:panel_trigger). A trigger shows its panel and hides the
// keyboard; the input shows the keyboard and hides the panel. The panel takes its room from the
// content above it, so the content is resized rather than scrolled.
package com.effective.android.panel

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.content.LinearContentContainer
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelContainer
import com.effective.android.panel.view.panel.PanelView

class PanelSwitchHelper private constructor(private val builder: Builder, root: View) {

    private val context: Context = root.context
    private val editText: EditText?
    private val panelContainer: PanelContainer?
    private var keyboardShown = false
    private var currentPanel: PanelView? = null

    init {
        val switchLayout = root as? PanelSwitchLayout ?: find(root, PanelSwitchLayout::class.java)
            ?: throw IllegalStateException("PanelSwitchHelper needs a PanelSwitchLayout")
        val content = find(switchLayout, LinearContentContainer::class.java)
        editText = content?.let { switchLayout.findViewById(it.editViewId) }
        panelContainer = find(switchLayout, PanelContainer::class.java)
        panelContainer?.visibility = View.GONE
        editText?.setOnFocusChangeListener { v, hasFocus ->
            builder.focusListeners.forEach { it.focusChange?.invoke(v, hasFocus) }
            if (hasFocus) showKeyboard()
        }
        editText?.setOnClickListener { showKeyboard() }
        panelContainer?.let { container ->
            for (i in 0 until container.childCount) {
                val panel = container.getChildAt(i) as? PanelView ?: continue
                panel.visibility = View.GONE
                switchLayout.findViewById<View>(panel.bindingTriggerViewId)?.setOnClickListener { v ->
                    builder.clickListeners.forEach { it.clickBefore?.invoke(v) }
                    if (currentPanel == panel) showKeyboard() else showPanel(panel)
                }
            }
        }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }

    private fun showPanel(panel: PanelView) {
        val container = panelContainer ?: return
        hideKeyboard()
        val old = currentPanel
        old?.visibility = View.GONE
        currentPanel = panel
        panel.visibility = View.VISIBLE
        container.visibility = View.VISIBLE
        // Every panel gets a fixed height of 260 dp times the screen density here (for example 780
        // px at density 3), whereas the library sizes panels to the keyboard height it has
        // measured.
        val height = (PANEL_HEIGHT_DP * context.resources.displayMetrics.density).toInt()
        panel.layoutParams = panel.layoutParams.also { it.height = height }
        builder.panelListeners.forEach {
            it.panel?.invoke(panel)
            it.panelSizeChange?.invoke(panel, isPortrait(), container.width, 0, container.width, height)
        }
    }

    private fun hidePanel() {
        val panel = currentPanel ?: return
        val container = panelContainer ?: return
        val height = panel.height
        panel.visibility = View.GONE
        container.visibility = View.GONE
        currentPanel = null
        builder.panelListeners.forEach {
            it.panelSizeChange?.invoke(panel, isPortrait(), container.width, height, container.width, 0)
        }
    }

    private fun showKeyboard() {
        // Whether the keyboard is up is known only from this helper's own show and hide calls, not
        // from watching the window as the library does, so a keyboard closed some other way still
        // counts as shown.
        if (keyboardShown && currentPanel == null) return
        hidePanel()
        val edit = editText ?: return
        keyboardShown = true
        edit.requestFocus()
        imm().showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
        // The height passed is always 0 in this stub, while the library reports the measured
        // keyboard height.
        builder.keyboardListeners.forEach { it.keyboardChange?.invoke(true, 0) }
        builder.panelListeners.forEach { it.keyboard?.invoke() }
    }

    private fun hideKeyboard() {
        if (!keyboardShown) return
        keyboardShown = false
        editText?.let { imm().hideSoftInputFromWindow(it.windowToken, 0) }
        builder.keyboardListeners.forEach { it.keyboardChange?.invoke(false, 0) }
    }

    private fun imm() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private fun isPortrait() = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Folds the keyboard and the panel away; false when neither was shown.
     */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (!keyboardShown && currentPanel == null) return false
        hideKeyboard()
        hidePanel()
        editText?.clearFocus()
        builder.panelListeners.forEach { it.none?.invoke() }
        return true
    }

    class Builder(private val fragment: Fragment) {
        internal val focusListeners = mutableListOf<OnEditFocusChangeListenerBuilder>()
        internal val clickListeners = mutableListOf<OnViewClickListenerBuilder>()
        internal val keyboardListeners = mutableListOf<OnKeyboardStateListenerBuilder>()
        internal val panelListeners = mutableListOf<OnPanelChangeListenerBuilder>()
        internal val scrollMeasurers = mutableListOf<ContentScrollMeasurerBuilder>()
        /**
         * This flag and the scroll measurers are stored but never read in this stub; the library
         * uses them when it moves the content for the keyboard or a panel.
         */
        internal var contentScrollOutsideEnable = true

        fun contentScrollOutsideEnable(enable: Boolean): Builder = apply { contentScrollOutsideEnable = enable }

        fun addEditTextFocusChangeListener(set: (OnEditFocusChangeListenerBuilder) -> Unit): Builder =
            apply { focusListeners.add(OnEditFocusChangeListenerBuilder().also(set)) }

        fun addViewClickListener(set: (OnViewClickListenerBuilder) -> Unit): Builder =
            apply { clickListeners.add(OnViewClickListenerBuilder().also(set)) }

        fun addKeyboardStateListener(set: (OnKeyboardStateListenerBuilder) -> Unit): Builder =
            apply { keyboardListeners.add(OnKeyboardStateListenerBuilder().also(set)) }

        fun addPanelChangeListener(set: (OnPanelChangeListenerBuilder) -> Unit): Builder =
            apply { panelListeners.add(OnPanelChangeListenerBuilder().also(set)) }

        fun addContentScrollMeasurer(set: (ContentScrollMeasurerBuilder) -> Unit): Builder =
            apply { scrollMeasurers.add(ContentScrollMeasurerBuilder().also(set)) }

        /**
         * Binds the fragment's layout, so call it once the fragment's view exists.
         */
        fun build(): PanelSwitchHelper = PanelSwitchHelper(this, fragment.requireView())
    }

    companion object {
        private const val PANEL_HEIGHT_DP = 260
    }
}

class OnEditFocusChangeListenerBuilder {
    internal var focusChange: ((View?, Boolean) -> Unit)? = null
    fun onFocusChange(l: (View?, Boolean) -> Unit) { focusChange = l }
}

class OnViewClickListenerBuilder {
    internal var clickBefore: ((View?) -> Unit)? = null
    fun onClickBefore(l: (View?) -> Unit) { clickBefore = l }
}

class OnKeyboardStateListenerBuilder {
    internal var keyboardChange: ((Boolean, Int) -> Unit)? = null
    fun onKeyboardChange(l: (visible: Boolean, height: Int) -> Unit) { keyboardChange = l }
}

class OnPanelChangeListenerBuilder {
    internal var keyboard: (() -> Unit)? = null
    internal var none: (() -> Unit)? = null
    internal var panel: ((IPanelView?) -> Unit)? = null
    internal var panelSizeChange: ((IPanelView?, Boolean, Int, Int, Int, Int) -> Unit)? = null
    fun onKeyboard(l: () -> Unit) { keyboard = l }
    fun onNone(l: () -> Unit) { none = l }
    fun onPanel(l: (IPanelView?) -> Unit) { panel = l }
    fun onPanelSizeChange(
        l: (panelView: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) -> Unit
    ) { panelSizeChange = l }
}

/**
 * Kept for the callers; the content is resized, not scrolled, so no distance is asked for.
 */
class ContentScrollMeasurerBuilder {
    internal var scrollDistance: ((Int) -> Int)? = null
    internal var scrollViewId: (() -> Int)? = null
    fun getScrollDistance(l: (defaultDistance: Int) -> Int) { scrollDistance = l }
    fun getScrollViewId(l: () -> Int) { scrollViewId = l }
}

/**
 * A reference attribute of the app's resources, read by name (the layouts give them with app:).
 */
internal fun readReference(context: Context, attrs: AttributeSet?, name: String): Int {
    val attr = context.resources.getIdentifier(name, "attr", context.packageName)
    if (attrs == null || attr == 0) return 0
    val a = context.obtainStyledAttributes(attrs, intArrayOf(attr))
    val id = a.getResourceId(0, 0)
    a.recycle()
    return id
}
