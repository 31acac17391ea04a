/*
 * Opens BusStationActivity from the car-by fragment when the view it is set on is clicked; which
 * view makes no difference.
 */
package app.bus.core.ui.carby

import android.content.Intent
import android.view.View
import com.qg.sjssgjcx.ui.bus.BusStationActivity
import com.qg.sjssgjcx.ui.carby.CarByFragment

//附近站点
class CarByFirstClickListener(private val carByFragment: CarByFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // requireContext throws when the fragment is not attached.
        carByFragment.startActivity(Intent(carByFragment.requireContext(), BusStationActivity::class.java))
    }
}
