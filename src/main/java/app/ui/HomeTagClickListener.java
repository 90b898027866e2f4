/*
 * Dispatches clicks from the home tab by the view's tag string, which HomeFragment sets when
 * binding its views. Nine tags write the same string as the topic code into the fragment's shared
 * topicItem and pass it, with the fragment's activity, to the TopicNavigator; ContinueToDoQuest
 * and reassess call HomeFragment's static helpers instead. Tags with no case fall out of the
 * switch and do nothing.
 */
package app.ui;

import android.view.View;

public class HomeTagClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public HomeTagClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }


    @Override
    public void onClick(View view) {
        // The tag must be non-null, as toString is called on it; every view HomeFragment registers
        // has a tag.
        switch (view.getTag().toString()) {
            //每日一赛
            case "DailyContest":
                // The topic code is set immediately before handleItem because one item is shared
                // by all cases.
                this.homeFragment.topicItem.setTopicCode("DailyContest");
                this.homeFragment.launcher.handleItem(this.homeFragment.topicItem, this.homeFragment.getActivity());
                break;
            //章节练习
            case "ChapterPractice":
                this.homeFragment.topicItem.setTopicCode("ChapterPractice");
                this.homeFragment.launcher.handleItem(this.homeFragment.topicItem, this.homeFragment.getActivity());
                break;
                //每日一练
            case "DailyPractice":
                this.homeFragment.topicItem.setTopicCode("DailyPractice");
                this.homeFragment.launcher.handleItem(this.homeFragment.topicItem, this.homeFragment.getActivity());
                break;
            //错题练习
            case "WrongPractice":
                this.homeFragment.topicItem.setTopicCode("WrongPractice");
                this.homeFragment.launcher.handleItem(this.homeFragment.topicItem, this.homeFragment.getActivity());
                break;
            //高频考点
            case "HighTest":
                this.homeFragment.topicItem.setTopicCode("HighTest");
                this.homeFragment.launcher.handleItem(this.homeFragment.topicItem, this.homeFragment.getActivity());
                break;
            //模拟答题
            case "SimulationContest":
                this.homeFragment.topicItem.setTopicCode("SimulationContest");
                this.homeFragment.launcher.handleItem(this.homeFragment.topicItem, this.homeFragment.getActivity());
                break;

            //模拟考试
            case "SimulationTest":
                this.homeFragment.topicItem.setTopicCode("SimulationTest");
                this.homeFragment.launcher.handleItem(this.homeFragment.topicItem, this.homeFragment.getActivity());
                break;
                //押题试卷
            case "YaTi":
                this.homeFragment.topicItem.setTopicCode("YaTi");
                this.homeFragment.launcher.handleItem(this.homeFragment.topicItem, this.homeFragment.getActivity());
                break;
                //真题训练
            case "ZhenTi":
                this.homeFragment.topicItem.setTopicCode("ZhenTi");
                this.homeFragment.launcher.handleItem(this.homeFragment.topicItem, this.homeFragment.getActivity());
                break;
            //继续XX题
            case "ContinueToDoQuest":
                // Resumes the newest session or shows a toast if none exists; it reads the
                // database on the calling thread.
                HomeFragment.continueLastQuest(this.homeFragment);
                break;
            //重新评估
            case "reassess":
                // reassess is the last case, so it ends the switch without a break.
                HomeFragment.showEvaluating(this.homeFragment);


        }
    }
}
