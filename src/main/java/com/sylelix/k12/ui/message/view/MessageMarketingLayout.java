/*
 * Shows a marketing message as a card. The body is JSON carrying title, remark and link, while
 * fileIds holds either a full image URL or an attachment id. setAppSession must be called before
 * setChatMessage, because building the image address from an id reads ApiBaseUrl from the session.
 * setChatMessage fills the title, date, image and description, and stores the link and title as
 * keyed view tags for other code to read.
 */
package com.sylelix.k12.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.model.message.TSChatMessage;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.util.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MessageMarketingLayout extends BaseLayout {

    @InjectView(R.id.message_marketing_tv_list_item_title)
    TextView messageMarketingTvListItemTitle;

    @InjectView(R.id.message_marketing_tv_list_item_date)
    TextView messageMarketingTvListItemDate;

    @InjectView(R.id.message_marketing_tv_list_item_image)
    LayoutImage messageMarketingTvListItemImage;

    @InjectView(R.id.message_marketing_tv_list_item_desc)
    TextView messageMarketingTvListItemDesc;

    @InjectView(R.id.message_marketing_ll_list_item_main)
    LinearLayout messageMarketingLlListItemMain;

    private TSChatMessage message;
    /**
     * Source of the ApiBaseUrl configuration value; it stays null until setAppSession is called.
     */
    private AppSession appSession;

    public MessageMarketingLayout(Context context) {
        super(context);
        initView();
    }

    public MessageMarketingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageMarketingLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    protected void injectGraph() {

    }

    private void initView() {
        inflate(R.layout.layout_message_marketing);
    }

    public void setAppSession(AppSession appSession) {
        this.appSession = appSession;
    }

    /**
     * Any JSONException, from a body that isn't a JSON object or lacks title, remark or link, is
     * logged and stops filling at that point. Views set before the failing key keep their new
     * values, and later ones keep the previous message's content.
     */
    public void setChatMessage(TSChatMessage message) {
        this.message = message;

        if (this.message != null) {
            setTag(this.message);
            String json = this.message.getBody();
            Timber.d("%s, json=%s", this, json);
            Timber.d("message.getFileIds():%s", message.getFileIds());
            String fileIds = message.getFileIds();
            JSONObject obj = null;
            try {
                obj = new JSONObject(json);

                String title = obj.get("title").toString();
                messageMarketingTvListItemTitle.setText(title);
                messageMarketingTvListItemDate.setText(DateUtils.formatYmd(message.getCreateDate()));
                messageMarketingTvListItemImage.setImageEnable(false);
                String apiBaseUrl = appSession.getConfigValue("ApiBaseUrl", null);

                // Image width is the window width minus the margin dimension taken on both sides;
                // for example, a 1080 px window with a 24 px margin gives 1032 px.
                int width = GlobalVars.winWidth
                        - getResources().getDimensionPixelSize(R.dimen.message_marketing_item_img_margin) * 2;
                int corner = getResources().getDimensionPixelSize(R.dimen.message_marketing_item_img_corner);
                // A value containing an http or https scheme is used as the address unchanged.
                // Anything else is treated as an attachment id: id 42 becomes the ApiBaseUrl value
                // followed by /m/file/attachment/42/480.
                if (fileIds.contains("http://") || fileIds.contains("https://")) {
                    messageMarketingTvListItemImage.setIconUrl(fileIds, width, corner);
                } else {
                    messageMarketingTvListItemImage.setIconUrl(apiBaseUrl
                            + "/m/file/attachment/"
                            + fileIds
                            + "/480", width, corner);
                }

                messageMarketingTvListItemDesc.setText(obj.get("remark").toString());
                // These tags are keyed by resource ids, so they don't overwrite the plain tag
                // holding the message. The link is stored as the raw JSON value, not converted to
                // a string.
                this.setTag(R.id.message_marketing_url, obj.get("link"));
                this.setTag(R.id.message_marketing_title, title);

            } catch (JSONException e) {
                Timber.e("Marketing Message JSONException");
                e.printStackTrace();
            }

        }
    }
}
