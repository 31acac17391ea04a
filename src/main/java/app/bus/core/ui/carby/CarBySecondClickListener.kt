/*
 * Opens SearchActivity from the car-by fragment on a click; the clicked view is ignored.
 */
package app.bus.core.ui.carby

import android.content.Intent
import android.view.View
import com.qg.sjssgjcx.ui.carby.CarByFragment
import com.qg.sjssgjcx.ui.search.SearchActivity

//线路查询
class CarBySecondClickListener(private val carByFragment: CarByFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // requireContext throws IllegalStateException when the fragment is detached.
        carByFragment.startActivity(Intent(carByFragment.requireContext(), SearchActivity::class.java))
    }
}
