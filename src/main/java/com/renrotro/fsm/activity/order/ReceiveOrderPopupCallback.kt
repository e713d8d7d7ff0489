/*
 * Callback for the accept-order popup; it overrides nothing from SimpleCallback.
 */
package com.renrotro.fsm.activity.order

import com.lxj.xpopup.interfaces.SimpleCallback

class ReceiveOrderPopupCallback : SimpleCallback()
