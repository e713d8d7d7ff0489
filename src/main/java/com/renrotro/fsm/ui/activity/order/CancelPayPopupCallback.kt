/*
 * Empty SimpleCallback subclass attached to the cancel-payment popup; it overrides nothing.
 */
package com.renrotro.fsm.ui.activity.order

import com.lxj.xpopup.interfaces.SimpleCallback

class CancelPayPopupCallback : SimpleCallback()
