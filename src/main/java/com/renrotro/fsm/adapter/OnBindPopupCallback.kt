/*
 * Popup callback with no overrides, so every SimpleCallback hook keeps its default behaviour.
 */
package com.renrotro.fsm.adapter

import com.lxj.xpopup.interfaces.SimpleCallback

class OnBindPopupCallback : SimpleCallback()
