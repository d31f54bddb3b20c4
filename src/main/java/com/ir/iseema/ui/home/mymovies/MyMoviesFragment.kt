/*
 * Hosts a child TitlesFragment listing the user's own titles and narrows it by two choices:
 * favourites or seen from the switch button, and AOD, VOD or TVOD from three radio buttons. Each
 * control updates its field and calls refreshData, which passes both current values to the child.
 * The fragment becoming visible to the user triggers the same refresh. The child is found or
 * created in onActivityCreated, so any refresh before then finds it null and does nothing.
 */
package com.ir.iseema.ui.home.mymovies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.ir.iseema.R
import com.ir.iseema.constants.MyMoviesType
import com.ir.iseema.constants.ProgramType
import com.ir.iseema.ui.base.BaseFragment
import com.ir.iseema.ui.category_list.TitlesFragment
import com.ir.iseema.util.ActivityUtils
import lib.kingja.switchbutton.SwitchMultiButton

class MyMoviesFragment : BaseFragment() {

    /**
     * Null until onActivityCreated finds a restored child or adds a new one.
     */
    var titlesFragment: TitlesFragment? = null
    /**
     * These defaults seed the first child instance and every later refresh, and they are not saved
     * across re-creation.
     */
    var myMoviesType = MyMoviesType.Favourite
    var programType = ProgramType.VOD

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_movies, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<SwitchMultiButton>(R.id.switchType)
            .setOnSwitchListener(object : SwitchMultiButton.OnSwitchListener{
                override fun onSwitch(position: Int, tabText: String?) {
                    // Any tab text other than the favourites string, including null, selects Seen.
                    if (tabText == getString(R.string.favourites)){
                        myMoviesType = MyMoviesType.Favourite
                        refreshData()
                    }
                    else{
                        myMoviesType = MyMoviesType.Seen
                        refreshData()
                    }
                }
            })

        // These are click listeners rather than checked-change listeners, so tapping a radio that
        // is already selected still triggers a refresh.
        this.view!!.findViewById<RadioButton>(R.id.radioAod).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                programType = ProgramType.AOD
                refreshData()
            }
        })
        this.view!!.findViewById<RadioButton>(R.id.radioVod).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                programType = ProgramType.VOD
                refreshData()
            }
        })
        this.view!!.findViewById<RadioButton>(R.id.radioTvod).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                programType = ProgramType.TVOD
                refreshData()
            }
        })

    }

    /**
     * This can be called before onActivityCreated, and in that case refreshData finds no child and
     * returns.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser){
            refreshData()
        }
    }

    private fun refreshData(){
        if (titlesFragment != null)
            // The program type comes first here, while newInstance takes the list type first.
            titlesFragment?.refresh(programType, myMoviesType)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The child is built with the current type values and placed in content_frame through the
        // child fragment manager, unless a rebuilt page already holds the one it restored.
        titlesFragment = childFragmentManager.findFragmentById(R.id.content_frame) as TitlesFragment?
        if (titlesFragment != null) return
        // A restored child keeps the types it was built with, and these fields go back to their
        // defaults on re-creation, so only a missing child is built from them.
        titlesFragment =
                TitlesFragment.newInstance(myMoviesType, programType)
        ActivityUtils.addFragmentToActivity(
            childFragmentManager,
            titlesFragment!!, R.id.content_frame
        )
    }
}
