/*
 * Lazily created singleton that holds the current IPayListener. onPlayingParam stores the listener
 * and returns a new PlayingParamBuilder, getIPayListener reads it, and payingEnd clears it.
 */
package auth.u16gw.com.body.paying.delegate

class PayingDelegate private constructor() {

    companion object {
        private var mInstance: PayingDelegate?=null

        @JvmStatic
        fun getInstance(): PayingDelegate {
            // The first call creates the instance, and later calls return that same object.
            val mTarget = mInstance
                if (mTarget != null)
                    return mTarget
                else
                    mInstance = PayingDelegate()

            return mInstance!!
        }
    }


    private var mIPayListener: IPayListener?=null

    /**
     * Each call replaces the previous listener, and null is accepted.
     */
    fun onPlayingParam(mIPayListener: IPayListener?):PlayingParamBuilder {
        this.mIPayListener = mIPayListener
        return PlayingParamBuilder()
    }

    fun getIPayListener(): IPayListener? {
        return mIPayListener
    }


    fun payingEnd() {
        mIPayListener = null
    }

}
