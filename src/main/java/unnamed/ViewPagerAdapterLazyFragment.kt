package unnamed

import androidx.fragment.app.Fragment

/**
 * A page that is told when it becomes visible or hidden to the user: as the current page of a
 * ViewPager, under show/hide transactions, and as the screen resumes or pauses.
 */
abstract class ViewPagerAdapterLazyFragment : Fragment() {
    private var shown = false

    open fun onFragmentShow() {}

    open fun onFragmentHide() {}

    private fun updateVisibility() {
        val visible = isResumed && !isHidden && userVisibleHint
        if (visible != shown) {
            shown = visible
            if (visible) onFragmentShow() else onFragmentHide()
        }
    }

    override fun onResume() {
        super.onResume()
        updateVisibility()
    }

    override fun onPause() {
        super.onPause()
        updateVisibility()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateVisibility()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        updateVisibility()
    }
}
