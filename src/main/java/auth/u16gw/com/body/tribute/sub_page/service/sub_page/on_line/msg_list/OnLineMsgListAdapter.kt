/*
 * Renders the chat as a multi-type list. getItemType reads each OnLineMsgBean's itemType, and the
 * provider registered for that type binds the row. Every provider extends ChatProvider, which
 * fills the time and, where the layout has one, the read mark; the subclasses add the text, the
 * picture, the video or the suggested questions. Taps on media and questions go back to
 * OnLineMsgListFragment through openImage, openVideo and openQuestion.
 */
package auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import auth.u16gw.com.R
import auth.u16gw.com.base.apply.netUrl
import auth.u16gw.com.base.apply.netVideoUrl
import auth.u16gw.com.body.tribute.sub_page.service.sub_page.on_line.msg_list.bean.OnLineMsgBean

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The chat rows, one provider per kind of message. Scrolling to the top asks for older messages
 * through the up-fetch module.
 */
internal class OnLineMsgListAdapter(fragment: OnLineMsgListFragment) :
    BaseProviderMultiAdapter<OnLineMsgBean>(), UpFetchModule {

    /**
     * Each provider claims one itemViewType. Service and player messages use different layouts, so
     * text, picture and video providers each appear twice, once per side.
     */
    init {
        addItemProvider(TextProvider(OnLineMsgBean.SERVICE_MSG, R.layout.main_provider_service_msg_bean, R.id.mPopTv))
        // The emoji row is bound as a text row; only its layout and text view differ.
        addItemProvider(TextProvider(OnLineMsgBean.SERVICE_EMJ_MSG, R.layout.main_provider_service_emj_msg_bean, R.id.mEmj))
        addItemProvider(ImgProvider(OnLineMsgBean.SERVICE_IMG_MSG, R.layout.main_provider_service_img_msg_bean, fragment))
        addItemProvider(VideoProvider(OnLineMsgBean.SERVICE_VIDEO, R.layout.main_provider_service_video_bean, fragment))
        addItemProvider(MoreMsgProvider(fragment))
        addItemProvider(TextProvider(OnLineMsgBean.USER_MSG, R.layout.main_provider_user_msg, R.id.mPopTv))
        addItemProvider(ImgProvider(OnLineMsgBean.USER_MSG_IMG, R.layout.main_provider_user_msg_img, fragment))
        addItemProvider(VideoProvider(OnLineMsgBean.USER_VIDEO, R.layout.main_provider_user_video, fragment))
    }

    /**
     * The type comes from the bean, so a row's layout is fixed by the bean's itemType.
     */
    override fun getItemType(data: List<OnLineMsgBean>, position: Int): Int = data[position].itemType
}

/**
 * The time of every row, and for the player's rows whether the service has read them.
 */
private abstract class ChatProvider(override val itemViewType: Int, override val layoutId: Int) :
    BaseItemProvider<OnLineMsgBean>() {

    override fun convert(helper: BaseViewHolder, item: OnLineMsgBean) {
        val chat = item.mChatModel
        // A missing model or time sets an empty string, so a recycled row never keeps the previous
        // row's time.
        helper.setText(R.id.mTime, chat?.add_time ?: "")
        // getViewOrNull lets a layout without a mReadingStatus view share this code; only layouts
        // that have one show chat_read or chat_unread.
        helper.getViewOrNull<TextView>(R.id.mReadingStatus)
            ?.setText(if (chat?.isRead() == true) R.string.chat_read else R.string.chat_unread)
    }
}

private class TextProvider(type: Int, layout: Int, private val textId: Int) : ChatProvider(type, layout) {

    override fun convert(helper: BaseViewHolder, item: OnLineMsgBean) {
        // super runs first, so the time and read mark are set before the message text.
        super.convert(helper, item)
        helper.setText(textId, item.mChatModel?.content ?: "")
    }
}

/**
 * A tap on the picture opens it in full.
 */
private class ImgProvider(type: Int, layout: Int, private val fragment: OnLineMsgListFragment) :
    ChatProvider(type, layout) {

    override fun convert(helper: BaseViewHolder, item: OnLineMsgBean) {
        super.convert(helper, item)
        // The picture url is the message content; an empty url is still passed to netUrl and to
        // openImage.
        val url = item.mChatModel?.content ?: ""
        helper.getView<ImageView>(R.id.mImag).apply {
            netUrl(url)
            // The listener captures this bind's url, and rebinding a recycled row replaces it.
            setOnClickListener { fragment.openImage(url) }
        }
    }
}

/**
 * Shows a frame of the video; a tap plays it.
 */
private class VideoProvider(type: Int, layout: Int, private val fragment: OnLineMsgListFragment) :
    ChatProvider(type, layout) {

    override fun convert(helper: BaseViewHolder, item: OnLineMsgBean) {
        super.convert(helper, item)
        val url = item.mChatModel?.content ?: ""
        helper.getView<ImageView>(R.id.mVideoCover).netVideoUrl(url)
        // The tap listener sits on mVideoFrame, not on the cover image, and captures this bind's
        // url.
        helper.getView<View>(R.id.mVideoFrame).setOnClickListener { fragment.openVideo(url) }
    }
}

/**
 * The service's text, then one line per suggested question; a tap on a line opens its answer.
 */
private class MoreMsgProvider(private val fragment: OnLineMsgListFragment) :
    ChatProvider(OnLineMsgBean.SERVICE_MORE_MSG, R.layout.main_provider_service_more_msg_bean) {

    override fun convert(helper: BaseViewHolder, item: OnLineMsgBean) {
        super.convert(helper, item)
        helper.setText(R.id.mPopTv, item.mChatModel?.content ?: "")
        val list = helper.getView<LinearLayout>(R.id.mList)
        // A recycled row still holds the question lines of the row it showed before, so they are
        // removed before the new ones are added.
        list.removeAllViews()
        // One TextView per question is built in code; a null model or question_list leaves the
        // list empty.
        item.mChatModel?.question_list?.forEach { question ->
            list.addView(TextView(context).apply {
                text = question.title
                setTextColor(ContextCompat.getColor(context, R.color.j_line))
                // Adds 4dp of padding above and below each line, converted to pixels.
                setPadding(0, SizeUtils.dp2px(4f), 0, SizeUtils.dp2px(4f))
                // Each listener captures its own question_id and passes it to openQuestion on tap.
                setOnClickListener { fragment.openQuestion(question.question_id) }
            })
        }
    }
}
