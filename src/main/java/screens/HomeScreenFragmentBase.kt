package screens

import base.BaseFragment

/**
 * Base of the postal tab's first screen.
 */
open class HomeScreenFragmentBase(index: Int) : BaseFragment(index)
