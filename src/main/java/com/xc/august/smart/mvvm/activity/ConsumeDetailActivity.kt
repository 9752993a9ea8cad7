/*
 * Shows one transaction record, either a consumption or a top-up, chosen by the "type" and "id"
 * extras. initData stores both on the view model, sets the toolbar title from the type, and then
 * calls getDetail. When the door LiveData delivers a ConsumeDetail, initObserve rebuilds the
 * container with a card inflated by consume or topUp. Which card is built depends on the loaded
 * record's type, not the intent's type. The consume card can open the record's payment-order URL
 * in WebActivity.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityConsumeDetailBinding
import com.xc.august.smart.entries.ConsumeDetail
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.ConsumeDetailViewModel

class ConsumeDetailActivity : MiddleActivity<ActivityConsumeDetailBinding, ConsumeDetailViewModel>() {
    override fun initObserve() {
        mViewModel.door.observe(this, Observer {
            // Clearing first means each new emission replaces the card instead of stacking a
            // second one.
            mBinding.consumeDetailParent.removeAllViews()
            // Only CONSUME (987) and TOP_UP (988) render a card. Any other type leaves the
            // container empty.
            when(it.type){
                ConsumeDetail.CONSUME->{
                    mBinding.consumeDetailParent.addView(consume(it))

                }
                ConsumeDetail.TOP_UP->{
                   mBinding.consumeDetailParent.addView(topUp(it))
                }
            }

        })
    }

    private fun topUp(detail: ConsumeDetail): View {

        // With a null root, the view is not attached here, and the layout's root params are
        // ignored until addView gives it default params.
        val inflate = LayoutInflater.from(this).inflate(R.layout.top_up_detail, null)

        inflate.findViewById<TextView>(R.id.name).text=detail.name
        inflate.findViewById<TextView>(R.id.service).text=detail.service
        inflate.findViewById<TextView>(R.id.time).text=detail.createTime
        inflate.findViewById<TextView>(R.id.order_id).text=detail.orderId
        inflate.findViewById<TextView>(R.id.real_pay).text=detail.money
        inflate.findViewById<TextView>(R.id.payment_way).text=detail.payment

        return inflate
    }

    override fun reload() {
    }

    private fun consume(detail: ConsumeDetail):View {
        val inflate = LayoutInflater.from(this).inflate(R.layout.door_bell_consume_detail, null)
        inflate.findViewById<TextView>(R.id.name).text=detail.name
        inflate.findViewById<TextView>(R.id.service).text=detail.service
        inflate.findViewById<TextView>(R.id.time).text=detail.createTime
        // The account row always shows the fixed my_company string rather than a value from the
        // record.
        inflate.findViewById<TextView>(R.id.account).text=string(R.string.my_company)
        inflate.findViewById<TextView>(R.id.order_id).text=detail.orderId
        inflate.findViewById<TextView>(R.id.real_pay).text=detail.money
        inflate.findViewById<TextView>(R.id.payment_way).text=detail.payment
        // With no serviceTime, the whole period row (the TextView's parent) and its divider are
        // hidden. Otherwise the value is followed by the day unit string, so 30 becomes "30" plus
        // that unit.
        if (detail.serviceTime==null){
            (inflate.findViewById<TextView>(R.id.service_period).parent as View).visibility=View.GONE
            inflate.findViewById<View>(R.id.service_divider).visibility=View.GONE
        }else{
            inflate.findViewById<TextView>(R.id.service_period).text="${detail.serviceTime}${string(R.string.day)}"

        }
        // A click handler is attached only when payOrderUrl is non-null and non-empty. Inside
        // apply, this is the string, so the activity is referenced as this@ConsumeDetailActivity
        // below.
        detail.payOrderUrl?.apply {
            if (length!=0){
                inflate.findViewById<View>(R.id.payment_way_click).setOnClickListener {
                    val intent=Intent(this@ConsumeDetailActivity,WebActivity::class.java)
                    intent.putExtra("url",detail.payOrderUrl)
                    startActivity(intent)
                }
            }
        }

        return inflate
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        // A missing extra defaults to CONSUME, which selects the consume title and card.
        mViewModel.type=intent.getIntExtra("type", ConsumeDetail.CONSUME)
        // A missing id becomes an empty string.
        mViewModel.id=intent.getStringExtra("id")?:""
        // Any type other than these two leaves the title unset.
        when(mViewModel.type){
            ConsumeDetail.CONSUME->{
                mBinding.toolbar.setCenterTitle(string(R.string.consume_detail))
            }
            ConsumeDetail.TOP_UP->{
                mBinding.toolbar.setCenterTitle(string(R.string.top_up_detail))
            }

        }
        // getDetail runs after type and id are assigned, so the view model sees the intent values.
        mViewModel.getDetail(this)
    }
}
