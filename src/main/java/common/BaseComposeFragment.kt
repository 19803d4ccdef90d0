package common

import base.BaseFragment

/**
 * Base of the postal screens drawn with Compose; like BaseFragment, the index tells them apart and
 * nothing reads it.
 */
open class BaseComposeFragment(index: Int) : BaseFragment(index)
