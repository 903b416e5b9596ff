/*
 * Serves as the header of a charge screen. It shows a horizontal list of account types, plus the
 * receiving name, account, remark and amount of the selected type, and it copies the selected
 * account to the clipboard. It keeps no bean of its own: every read goes through mEntityIdeal, and
 * the selected index is stored in that bean's info. The owner must therefore set mEntityIdeal
 * before update or a click has any effect. Both update and item clicks refresh the labels and
 * invoke mCallback.
 */
package auth.u16gw.com.body.tribute.sub_page.charge.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.ToastView
import auth.u16gw.com.base.recycler.JssBaseQuickAdapter
import auth.u16gw.com.base.recycler.JssBaseViewHolder
import auth.u16gw.com.body.entry.U16gwSDK
import auth.u16gw.com.body.tribute.sub_page.charge.bean.ChargeBean
import auth.u16gw.com.body.tribute.sub_page.charge.bean.ChargeBeanFameAccountType
import auth.u16gw.com.body.tribute.sub_page.charge.bean.ChargeItem

import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ChargeFragmentHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), OnItemClickListener {
    private val to_money: TextView
    private val receiving: TextView
    private val account: TextView
    private val remark: TextView
    private val money: TextView
    private val accountTypeList: RecyclerView
    /**
     * Supplies the current ChargeBean each time it is called; while it is unset or returns null,
     * the selection reads as -1.
     */
    var mEntityIdeal: (() -> ChargeBean?)? = null
    private var mAccountTypeAdapter: JssBaseQuickAdapter<ChargeBeanFameAccountType>? =
        null

    /**
     * Invoked after update and after each item click, so the owner can react to the current
     * selection.
     */
    var mCallback: (() -> Unit)? = null

    init {
        inflate(context, R.layout.main_charge_fragment_list_header, this)
        to_money = findViewById<TextView>(R.id.to_money)
        receiving = findViewById<TextView>(R.id.receiving)
        account = findViewById<TextView>(R.id.account)
        remark = findViewById<TextView>(R.id.remark)
        money = findViewById<TextView>(R.id.money)
        accountTypeList = findViewById<RecyclerView>(R.id.accountTypeList)
        accountTypeList.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        accountTypeList?.setHasFixedSize(true)

        mAccountTypeAdapter = object :
            JssBaseQuickAdapter<ChargeBeanFameAccountType>(R.layout.main_charge_fragment_money_type) {
            override fun convert(helper: JssBaseViewHolder?, item: ChargeBeanFameAccountType?) {
                super.convert(helper, item)
                helper
                    ?.setText(R.id.mAccountTv, item?.name)
                    ?.setViewSelect(
                        R.id.mAccountTv,
                        accountTypeListIndexOfSelected() == helper.getLayoutPosition()
                    )

            }
        }
        accountTypeList?.setAdapter(mAccountTypeAdapter)
        mAccountTypeAdapter?.setOnItemClickListener(this)
        findViewById<View?>(R.id.gift_bag_charge_copy)?.setOnClickListener(OnClickListener {
            onCopy()
        })
    }

    fun accountTypeListIndexOfSelected(): Int {
        // Falls back to -1, meaning no selection, when the supplier, the bean or its info is null.
        return mEntityIdeal?.invoke()?.info?.accountTypeListIndexOfSelected ?: (-1)
    }

    fun accountTypeSelectedItem(): ChargeBeanFameAccountType? {
        val index = accountTypeListIndexOfSelected()
        // A negative index returns null without asking the adapter.
        return if (index >= 0) mAccountTypeAdapter?.getItem(index) else null
    }


    fun update() {
        val chargeBean = mEntityIdeal?.invoke()

        chargeBean?.info?.accountTypeList?.also { list ->
            var mIndex = 0 //寻找默认的
            for (type in list) {
                if (type.isDefault() == "1")
                    chargeBean?.info?.accountTypeListIndexOfSelected = mIndex
                mIndex++
            }
        }

        // The list is handed to the adapter whenever it is loaded, also when none is marked
        // default; with index -1 nothing is selected until the user picks a type. A null list
        // keeps the old one.
        if (chargeBean?.info?.accountTypeList != null) {
            val accountTypeList = chargeBean?.info?.accountTypeList
            mAccountTypeAdapter?.setList(accountTypeList)
        }
        refreshTv()
        mCallback?.invoke()
    }

    private fun onCopy() {
        // When no type is selected, nothing is copied and no toast is shown.
        val accountType = accountTypeSelectedItem() ?: return
        ClipboardUtils.copyText(accountType.account)
        ToastView.toastInfo(U16gwSDK.getContext(), U16gwSDK.getContext().getString(R.string.sw_copy))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position is written straight into the bean, so every later read through mEntityIdeal
        // sees the new choice.
        mEntityIdeal?.invoke()?.info?.accountTypeListIndexOfSelected = position
        mAccountTypeAdapter?.notifyDataSetChanged()
        mCallback?.invoke()

        refreshTv()
    }

    private fun refreshTv() {
        // With no selection, the labels keep whatever text they had before.
        if (accountTypeListIndexOfSelected() < 0) return

        val accountTypeSelectedItem = accountTypeSelectedItem()

        receiving.text = accountTypeSelectedItem?.receiving
        account.text = accountTypeSelectedItem?.account
        remark.text = accountTypeSelectedItem?.remark

        // With a null or empty list, null is passed and the amount is cleared.
        accountTypeSelectedItem?.chargeItemSelectedList?.firstOrNull().also { updateMoney(it) }
    }

    fun updateMoney(item: ChargeItem?) {

        // A null item clears only the amount; to_money keeps its last text.
        if (item==null){
            money.text = ""
            return
        }
        val accountTypeSelectedItem = accountTypeSelectedItem()
        // The item is linked to the selected type before that type's totals are read.
        item.parent=accountTypeSelectedItem
        try {
            // Both values are computed by the selected type; if either call throws, the trace is
            // printed and any label already set keeps its new text.
            money.text = accountTypeSelectedItem?.toAccountNum()
            to_money.text = accountTypeSelectedItem?.toMoney()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These helpers delegate to the selected type and do nothing, or return false, when no type is
     * selected.
     */
    fun containItem(item: ChargeItem?) =
        accountTypeSelectedItem()?.containsItem(item) ?: false

    fun addItem(item: ChargeItem?) {
        accountTypeSelectedItem()?.addItem(item)
    }

    fun isHaveAddCus() = accountTypeSelectedItem()?.isHaveCus() ?: false
    fun removeItem(item: ChargeItem?) {
        accountTypeSelectedItem()?.remove(item)

    }

}
