/*
 * Fragment that only inflates the fault layout and adds no behaviour of its own. Its show and hide
 * hooks from the lazy pager base class are left empty.
 */
package com.renrotro.fsm.ui.fargment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renrotro.fsm.R

import unnamed.ViewPagerAdapterLazyFragment

class FaultFragmeng:ViewPagerAdapterLazyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Inflating with a null parent means the layout_ attributes on the root of fragment_fault
        // are not applied.
        return LayoutInflater.from(activity).inflate(R.layout.fragment_fault,null,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }



    override fun onFragmentShow() {

    }

    override fun onFragmentHide() {
    }

}
