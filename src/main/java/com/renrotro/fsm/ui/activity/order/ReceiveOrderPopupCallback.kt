/*
 * Empty SimpleCallback subclass attached to the receive-order popup; it overrides nothing.
 */
package com.renrotro.fsm.ui.activity.order

import com.lxj.xpopup.interfaces.SimpleCallback

class ReceiveOrderPopupCallback : SimpleCallback()
