/*
 * Walks the user through a list of on-screen hints one at a time. Each entry's title, description
 * and target view configure a shared GuideView.Builder, the built guide is shown, and dismissing
 * it by tapping the target starts the next entry. The walk ends once the position passes the last
 * entry. The guide on screen is kept in a static field so that a focus listener on the final
 * target can reposition it. Any exception during a step is printed and ends the walk.
 */
package com.eltatia.guideView;

import android.content.Context;
import android.view.View;

import com.eltatia.bean.GuideViewEntity;
import com.eltatia.guideView.config.DismissType;
import com.eltatia.guideView.config.Gravity;

import java.util.List;

public class CRMGuideViewUtil {

    /**
     * Overwritten at every step, so it always refers to the most recently built guide, which is
     * the one the last-step focus listener moves.
     */
    private static GuideView mGuideView;

    /**
     * Starts the walk at index with a fresh builder. An index at or beyond the list size shows
     * nothing, and a negative one fails inside the try and is only printed.
     */
    public static void performGuide(Context mContext, List<GuideViewEntity> guideViewEntityList, int index) {
        performGuide(new GuideView.Builder(mContext), mContext, guideViewEntityList, index);
    }

    /**
     * The same builder is reused for every step, so any property set once and not set again
     * carries over to later guides.
     */
    private static void performGuide(final GuideView.Builder builder, final Context context, final List<GuideViewEntity> guideViewEntityList, final int position) {
        try {
            if (position < guideViewEntityList.size()) {
                GuideViewEntity guideViewEntity = guideViewEntityList.get(position);
                builder.setTitle(guideViewEntity.getTitle())
                        .setContentText(guideViewEntity.getDescription())
                        .setGravity(Gravity.center)
                        .setDismissType(DismissType.selfView)
                        .setTargetView(guideViewEntity.getTargetView())
                        .setGuideListener(view -> {
                            if (position <= guideViewEntityList.size()) {
                                CRMGuideViewUtil.performGuide(builder, context, guideViewEntityList, position + 1);
                            }
                        });
                mGuideView = builder.build();
                mGuideView.show();
                // Only the final hint's target gets a focus listener. It calls
                // updateGuideViewLocation on the guide held in mGuideView whenever that view gains
                // or loses focus.
                if (position == guideViewEntityList.size() - 1) {
                    guideViewEntityList.get(position).getTargetView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            mGuideView.updateGuideViewLocation();
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the walk of performGuide step for step, but each dismissal recurses into this
     * method, so a walk started here stays on it.
     */
    private static void performexueGuide(final GuideView.Builder builder, final Context context, final List<GuideViewEntity> guideViewEntityList, final int position) {
        try {
            if (position < guideViewEntityList.size()) {
                GuideViewEntity guideViewEntity = guideViewEntityList.get(position);
                builder.setTitle(guideViewEntity.getTitle())
                        .setContentText(guideViewEntity.getDescription())
                        .setGravity(Gravity.center)
                        .setDismissType(DismissType.selfView)
                        .setTargetView(guideViewEntity.getTargetView())
                        .setGuideListener(view -> {
                            if (position <= guideViewEntityList.size()) {
                                CRMGuideViewUtil.performexueGuide(builder, context, guideViewEntityList, position + 1);
                            }
                        });
                mGuideView = builder.build();
                mGuideView.show();
                if (position == guideViewEntityList.size() - 1) {
                    guideViewEntityList.get(position).getTargetView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            mGuideView.updateGuideViewLocation();
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
