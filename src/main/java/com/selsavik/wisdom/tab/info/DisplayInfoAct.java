/*
 * Shows a single info entry passed in as JSON. onCreate decodes the inquiry parameters and the
 * InfoModel from intent extras, sets up the title bar, tints the layout for the HELP_AI function,
 * and fills the title and content views. The content has its "#p#" markers turned into line
 * breaks. Each "[#name#]" marker that KeywordMatcher finds is then covered with an ImageZoomDialog
 * span whose drawable comes from EmojiDrawableLoader. The back arrow gets a
 * DisplayNavClickListener built with this activity, and the static onNaviBack performs a back
 * press for a given instance.
 */
package com.selsavik.wisdom.tab.info;

import app.util.DateUtil;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import app.config.ExamConfig;
import app.config.QuestionConfig;
import app.span.ImageZoomDialog;
import shared.common.core.tab.info.DisplayNavClickListener;
import app.util.KeywordMatcher;
import textkit.image.EmojiDrawableLoader;
import textkit.movement.TextLinkMovement;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.SearchStrResultModel;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.InfoModel;

import java.util.List;

public class DisplayInfoAct extends AppCompatActivity
{

    /**
     * Both models are decoded from JSON intent extras in onCreate and stay null until it runs.
     */
    public InquireParamModel inquireParam;
    public InfoModel infoModel;

    public String jsonInquireParam = "";
    public String jsonInfo = "";

    public TextView titleView;
    public TextView contentView;
    public ImageView naviImage;

    public RelativeLayout infoLayout;

    /**
     * Built when the field is initialised, with this activity, and attached to the back-arrow
     * image once the layout exists.
     */
    public View.OnClickListener navClickListener = new DisplayNavClickListener(this);

    // back navigation
    public static void onNaviBack(DisplayInfoAct act)
    {
        // Going through the dispatcher lets any enabled back callbacks take the event first; the
        // default back handling runs only if none of them does.
        act.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        jsonInquireParam = intent.getStringExtra("jsonInquireParamModel");
        jsonInfo = intent.getStringExtra("jsonInfoModel");
        // Callers must pass both extras, because the code below reads fields of both decoded
        // models.
        inquireParam = new Gson().fromJson(jsonInquireParam, InquireParamModel.class);
        infoModel = new Gson().fromJson(jsonInfo, InfoModel.class);

        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        DateUtil.setStatusBarColor(this, R.color.colorMain);

        setContentView(R.layout.activity_display_info);
        // The title text is the practice-mode entry keyed by the topic code.
        DateUtil.setupTitleBar(this, R.mipmap.white_back_arrow, QuestionConfig.practiceModes.get(inquireParam.topicCode));

        naviImage = (ImageView)findViewById(R.id.iv_navi_img);
        naviImage.setOnClickListener(navClickListener);

        infoLayout = (RelativeLayout)findViewById(R.id.rl_info);

        titleView = (TextView)findViewById(R.id.text_v_title);
        contentView = (TextView)findViewById(R.id.text_v_content);

        // getS3_Func must be non-null here; only the HELP_AI function gets the blue background and
        // white text, and other entries keep the layout's colours.
        if(infoModel.getS3_Func().equals("HELP_AI"))
        {
            infoLayout.setBackgroundColor(Color.parseColor("#2299DD"));
            titleView.setTextColor(Color.parseColor("#FFFFFF"));
            contentView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        titleView.setText(infoModel.getS4_Title());

        final String imageMatchPrefix = "[#";
        final String imageMatchSuffix = "#]";
        String itemContent = infoModel.getS6_Content();
        // Paragraph markers are replaced before the spannable is built, so the offsets the matcher
        // returns refer to the same text the spans are set on.
        itemContent = itemContent.replace("#p#", "\r\n");
        SpannableString spannableString = new SpannableString(itemContent);
        KeywordMatcher matcher = new KeywordMatcher();
        List<SearchStrResultModel> imageResultModels = matcher.search(itemContent, imageMatchPrefix, imageMatchSuffix);

        for (int idxSub = 0; idxSub < imageResultModels.size(); idxSub++)
        {
            // The text between the markers, prefixed with ExamConfig.keyPrefix, is the name given
            // to the loader and stored on the span.
            String imageFileName = ExamConfig.keyPrefix + imageResultModels.get(idxSub).getResult();

            EmojiDrawableLoader loader = new EmojiDrawableLoader(contentView, this, 0);
            Drawable drawable = loader.load(imageFileName);
            //the span holds the image url and the parent context.
            ImageZoomDialog imgSpan = new ImageZoomDialog(drawable);
            imgSpan.imageUrl = imageFileName;
            imgSpan.context = this;

            // The span runs from the start of the left flag to the end of the right flag, so the
            // brackets and the name are covered together. EXCLUSIVE_EXCLUSIVE keeps text inserted
            // at either edge out of the span.
            spannableString.setSpan
                    (
                            imgSpan,
                            imageResultModels.get(idxSub).getRangeFlagL().getStart(),
                            imageResultModels.get(idxSub).getRangeFlagR().getEnd(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
        }
        // One static instance is created on first use and then shared by every view that sets it.
        if (TextLinkMovement.instance == null)
        {
            TextLinkMovement.instance = new TextLinkMovement();
        }
        // The movement method is set before the text; the same shared instance is reused on every
        // create.
        contentView.setMovementMethod(TextLinkMovement.instance);
        contentView.setText(spannableString);
    }


}
