/*
 * Shows election results as a tile grid of states. The view inflates its layout once. setData
 * turns a vote-result list into a fixed list of 88 cells and feeds it to a RecyclerView adapter.
 * Each state code is looked up in the results and wrapped by CartogramInfoFactory, and one shared
 * filler item pads the gaps so the cells line up in rows of eleven. setData also records the
 * current city's admin code and sets the title. It adds cell spacing only once, so it can be
 * called again with new results.
 */
package com.talvodex.android.newstoday.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ar.CartogramInfoFactory
import com.talvodex.android.newstoday.model.election.ElectionCartogramInfo
import com.talvodex.android.newstoday.model.election.ElectionVoteResult
import app.location.CityLocator
import nh.ElectionCartogramBinding
import app.detail.cover.dpToPx
import zj.CartogramAdapter
import zj.GridSpacingDecoration

/**
 * Built through the two-argument constructor used for XML inflation, and it adds the inflated
 * layout as a child in init.
 */
class ElectionCartogramView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Inflated without attaching to this view, and the init block adds its root. Property
     * initializers run before init in declaration order, so binding is ready there.
     */
    val binding: ElectionCartogramBinding =
        ElectionCartogramBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Created on first use in setData and reused on later calls, so new results replace the items
     * of the same adapter instead of creating another one.
     */
    private val mAdapter by lazy { CartogramAdapter() }

    /**
     * Null until setData runs, then holds the admin code of the city that CityLocator reports as
     * current.
     */
    var adminCode: String? = null

    init {
        addView(binding.root)
    }

    /**
     * Builds the cells in reading order, left to right and top to bottom. Every row below has
     * exactly eleven entries, giving 8 rows and 88 cells.
     */
    fun setData(info: ElectionVoteResult) {
        val cartogramList = ArrayList<ElectionCartogramInfo>()
        val list = info.list
        // This one instance is added at every blank position, so all blank cells share the same
        // object.
        val emptyInfo = ElectionCartogramInfo("", 0)
        // find returns the first entry whose state matches, or null if the results lack that
        // state, and that null is passed to the factory as it is. The numbers passed, 1 through
        // 51, rise in the same order the states appear in the grid.
        val meInfo = CartogramInfoFactory.create(1, list.find { it.state == "ME"})
        // Row 1: ten blanks, then ME in the eleventh cell.
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(meInfo)
        // Created here but added only after the nine blanks of row 2, where they fill columns 10
        // and 11.
        val vtInfo = CartogramInfoFactory.create(2, list.find { it.state == "VT"})
        val nhInfo = CartogramInfoFactory.create(3, list.find { it.state == "NH"})
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(emptyInfo)
        cartogramList.add(vtInfo)
        cartogramList.add(nhInfo)

        //4 5 6 7
        val waInfo = CartogramInfoFactory.create(4, list.find { it.state == "WA"})
        // Each lookup scans the whole result list, so this block does 51 scans per call.
        val idInfo = CartogramInfoFactory.create(5, list.find { it.state == "ID"})
        val mtInfo = CartogramInfoFactory.create(6, list.find { it.state == "MT"})
        val ndInfo = CartogramInfoFactory.create(7, list.find { it.state == "ND"})
        val mnInfo = CartogramInfoFactory.create(8, list.find { it.state == "MN"})
        val miInfo = CartogramInfoFactory.create(9, list.find { it.state == "MI"})
        val nyInfo = CartogramInfoFactory.create(10, list.find { it.state == "NY"})
        val ctInfo = CartogramInfoFactory.create(11, list.find { it.state == "CT"})
        val maInfo = CartogramInfoFactory.create(12, list.find { it.state == "MA"})
        //13 14 15 16 17 18 19 20 21 22 23
        val orInfo = CartogramInfoFactory.create(13, list.find { it.state == "OR"})
        val nvInfo = CartogramInfoFactory.create(14, list.find { it.state == "NV"})
        val wyInfo = CartogramInfoFactory.create(15, list.find { it.state == "WY"})
        val sdInfo = CartogramInfoFactory.create(16, list.find { it.state == "SD"})
        val iaInfo = CartogramInfoFactory.create(17, list.find { it.state == "IA"})
        val wiInfo = CartogramInfoFactory.create(18, list.find { it.state == "WI"})
        val inInfo = CartogramInfoFactory.create(19, list.find { it.state == "IN"})
        val ohInfo = CartogramInfoFactory.create(20, list.find { it.state == "OH"})
        val paInfo = CartogramInfoFactory.create(21, list.find { it.state == "PA"})
        val njInfo = CartogramInfoFactory.create(22, list.find { it.state == "NJ"})
        val riInfo = CartogramInfoFactory.create(23, list.find { it.state == "RI"})
        //24 25 26 27 28 29 30 31 32 33 空
        val caInfo = CartogramInfoFactory.create(24, list.find { it.state == "CA"})
        val utInfo = CartogramInfoFactory.create(25, list.find { it.state == "UT"})
        val coInfo = CartogramInfoFactory.create(26, list.find { it.state == "CO"})
        val neInfo = CartogramInfoFactory.create(27, list.find { it.state == "NE"})
        val moInfo = CartogramInfoFactory.create(28, list.find { it.state == "MO"})
        val ilInfo = CartogramInfoFactory.create(29, list.find { it.state == "IL"})
        val kyInfo = CartogramInfoFactory.create(30, list.find { it.state == "KY"})
        val wvInfo = CartogramInfoFactory.create(31, list.find { it.state == "WV"})
        val mdInfo = CartogramInfoFactory.create(32, list.find { it.state == "MD"})
        val deInfo = CartogramInfoFactory.create(33, list.find { it.state == "DE"})
        val azInfo = CartogramInfoFactory.create(34, list.find { it.state == "AZ"})
        val nmInfo = CartogramInfoFactory.create(35, list.find { it.state == "NM"})
        val ksInfo = CartogramInfoFactory.create(36, list.find { it.state == "KS"})
        val arInfo = CartogramInfoFactory.create(37, list.find { it.state == "AR"})
        val tnInfo = CartogramInfoFactory.create(38, list.find { it.state == "TN"})
        val ncInfo = CartogramInfoFactory.create(39, list.find { it.state == "NC"})
        val scInfo = CartogramInfoFactory.create(40, list.find { it.state == "SC"})
        val vaInfo = CartogramInfoFactory.create(41, list.find { it.state == "VA"})
        val dcInfo = CartogramInfoFactory.create(42, list.find { it.state == "DC"})
        val okInfo = CartogramInfoFactory.create(43, list.find { it.state == "OK"})
        val laInfo = CartogramInfoFactory.create(44, list.find { it.state == "LA"})
        val msInfo = CartogramInfoFactory.create(45, list.find { it.state == "MS"})
        val alInfo = CartogramInfoFactory.create(46, list.find { it.state == "AL"})
        val gaInfo = CartogramInfoFactory.create(47, list.find { it.state == "GA"})
        val akInfo = CartogramInfoFactory.create(48, list.find { it.state == "AK"})
        val hiInfo = CartogramInfoFactory.create(49, list.find { it.state == "HI"})
        val txInfo = CartogramInfoFactory.create(50, list.find { it.state == "TX"})
        val flInfo = CartogramInfoFactory.create(51, list.find { it.state == "FL"})

        // Row 3: a blank sits between MN and MI and another between MI and NY, which keeps the row
        // at eleven cells.
        cartogramList.apply {
            add(waInfo)
            add(idInfo)
            add(mtInfo)
            add(ndInfo)
            add(mnInfo)
            add(emptyInfo)
            add(miInfo)
            add(emptyInfo)
            add(nyInfo)
            add(ctInfo)
            add(maInfo)

            // Row 4 holds eleven states and no blanks.
            add(orInfo)
            add(nvInfo)
            add(wyInfo)
            add(sdInfo)
            add(iaInfo)
            add(wiInfo)
            add(inInfo)
            add(ohInfo)
            add(paInfo)
            add(njInfo)
            add(riInfo)

            // Row 5 ends with one blank after DE.
            add(caInfo)
            add(utInfo)
            add(coInfo)
            add(neInfo)
            add(moInfo)
            add(ilInfo)
            add(kyInfo)
            add(wvInfo)
            add(mdInfo)
            add(deInfo)
            add(emptyInfo)

            // Row 6 begins with two blanks, so AZ lands in column 3.
            add(emptyInfo)
            add(emptyInfo)
            add(azInfo)
            add(nmInfo)
            add(ksInfo)
            add(arInfo)
            add(tnInfo)
            add(ncInfo)
            add(scInfo)
            add(vaInfo)
            add(dcInfo)

            // Row 7 places OK through GA between three blanks on each side, which gives 3 + 5 + 3
            // = 11 cells.
            add(emptyInfo)
            add(emptyInfo)
            add(emptyInfo)
            add(okInfo)
            add(laInfo)
            add(msInfo)
            add(alInfo)
            add(gaInfo)
            add(emptyInfo)
            add(emptyInfo)
            add(emptyInfo)

            // Row 8: AK, HI, TX and FL fill columns 1, 2, 4 and 9, and blanks fill the rest.
            add(akInfo)
            add(hiInfo)
            add(emptyInfo)
            add(txInfo)
            add(emptyInfo)
            add(emptyInfo)
            add(emptyInfo)
            add(emptyInfo)
            add(flInfo)
            add(emptyInfo)
            add(emptyInfo)
        }
        // Read again on every call, so it reflects the current city when the latest results
        // arrive.
        adminCode = CityLocator.getCurrentCity().adminCode
        // The full list is handed over before the adapter is attached, and the same adapter
        // instance is assigned on each call.
        mAdapter.setItems(cartogramList)
        binding.rvCartogram.adapter = mAdapter
        binding.tvTitle.text = info.title
        // Prevents a second setData call from adding another decoration. Without this check, the
        // offsets from each added decoration would add up and widen the gaps. The 11 passed here
        // matches the row length built above.
        if (binding.rvCartogram.itemDecorationCount <= 0) {
            binding.rvCartogram.addItemDecoration(
                GridSpacingDecoration(
                    11,
                    2.dpToPx().toInt()
                )
            )
        }
        // Look up the current admin code's item, falling back to DC; the result is not used
        if (cartogramList.find {it.state == adminCode } == null) {
            cartogramList.find {it.state == "DC" }
        }
    }
}
