/*
 * Backs a ListView of homework entries whose element type depends on the user's role: with
 * GlobalVars.isTeacher the list holds TSHomework, otherwise TSHomeworkMember, and every cast here
 * assumes the flag matches the content. setData, prepend and append load entries, then remove
 * duplicate ids and recompute the id cursors from the first and last elements before notifying the
 * view. Rows alternate between a divider and an entry, so an entry's row position is twice its
 * data index plus one. update and remove patch entries in place by id, and bindData fills a
 * recycled ViewHolder per role, including an optional topic label that opens
 * HomeworkTopicActivity.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvovik.sdk.FlashBucket;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSCourse;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSTopic;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.homework.view.HomeworkTopicActivity;
import com.sylelix.k12.util.DateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * 作业列表适配器.
 * <p>
 * 如果是老师，则为作业内容；如果是家长或学生，则为学生作业
 * 
 */
public class HomeworkListAdapter extends BaseAdapter {

    /**
     * Ids of the first and last list elements, set by refreshCursor; both stay 0 until a non-empty
     * list has been loaded.
     */
    private long cursorMax = 0L, cursorMin = 0L;
    /**
     * Raw list whose element class is decided by GlobalVars.isTeacher; mixing the two types would
     * break the casts in filter, refreshCursor and bindData.
     */
    private List list = new ArrayList<>();  // 两种类型 TSHomework/TSHomeworkMember
    private Context context;
    private LayoutInflater inflater = null;

    /**
     * The context is kept for string and color lookups in bindData and for starting the topic
     * activity.
     */
    public HomeworkListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新游标
     */
    private void refreshCursor() {
        // On an empty list the cursors keep their previous values instead of being reset.
        if (list.size() > 0) {
            // cursorMax comes from element 0 and cursorMin from the last element, so the names
            // only hold if entries arrive ordered with the largest id first.
            if (GlobalVars.isTeacher) {
                TSHomework max = (TSHomework) list.get(0);
                TSHomework min = (TSHomework) list.get(list.size() - 1);
                this.cursorMax = max.getId();
                this.cursorMin = min.getId();
            } else {
                TSHomeworkMember max = (TSHomeworkMember) list.get(0);
                TSHomeworkMember min = (TSHomeworkMember) list.get(list.size() - 1);
                this.cursorMax = max.getId();
                this.cursorMin = min.getId();
            }
        }
    }

    /**
     * 获取数据的数量
     * 
     * @return
     */
    public int getDataCount() {
        return list.size();
    }

    /**
     * 获取真实的数量，过滤掉样例作业
     * 
     * @return
     */
    public int getRealDataCount() {
        // Permanently removes entries whose ifDemo is 1 before counting, and notifies because rows
        // may have disappeared.
        this.removeDemoHomework();
        notifyDataSetChanged();
        return list.size();
    }

    /**
     * 设置数据，外部调用.
     * 
     * @param list
     */
    public void setData(List list) {
        // The caller's list object is stored as is, so later prepend, append, filter and remove
        // calls change that same object.
        this.list = list;
        this.filter();
        this.refreshCursor();
        notifyDataSetChanged();
    }

    public void prepend(List list) {
        // filter keeps the first occurrence of an id, so a prepended entry wins over an older copy
        // already in the list.
        this.list.addAll(0, list);
        this.filter();
        this.refreshCursor();
        notifyDataSetChanged();
    }

    public void append(List list) {
        // Because filter keeps the earlier occurrence, an appended entry whose id is already
        // present is dropped and the existing one stays.
        this.list.addAll(list);
        this.filter();
        this.refreshCursor();
        notifyDataSetChanged();
    }

    /**
     * 过滤掉重复的元素
     */
    private void filter() {
        // Pairwise check that removes every later element sharing an id with an earlier one,
        // keeping the first.
        if (GlobalVars.isTeacher) {
            for (int i = 0; i < list.size(); i++) {
                TSHomework item = (TSHomework) list.get(i);
                for (int j = i + 1; j < list.size(); j++) {
                    TSHomework jitem = (TSHomework) list.get(j);
                    if (item.getId() == jitem.getId()) {
                        list.remove(j);
                        // After a removal the next element shifts into index j, so j steps back to
                        // test it. For ids [5,5,5], i=0 removes index 1 twice and leaves [5].
                        j--;
                    }
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                TSHomeworkMember item = (TSHomeworkMember) list.get(i);
                for (int j = i + 1; j < list.size(); j++) {
                    TSHomeworkMember jitem = (TSHomeworkMember) list.get(j);
                    if (item.getId() == jitem.getId()) {
                        list.remove(j);
                        j--;
                    }
                }
            }
        }
    }

    /**
     * 删除指定的作业成员.
     * 
     * @param homeworkMember
     */
    public void remove(TSHomeworkMember homeworkMember) {
        // Only acts for parents and students, whose list holds TSHomeworkMember; for teachers this
        // method changes nothing and does not notify.
        if (this.list != null) {
            if (!GlobalVars.isTeacher) {
                for (int i = 0; i < this.list.size(); i++) {
                    TSHomeworkMember tmp = (TSHomeworkMember) list.get(i);
                    if (tmp.getId() == homeworkMember.getId()) {
                        list.remove(tmp);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 老师角色下过滤掉样例作业
     */
    public void filterDemoHomework() {
        // Unlike getRealDataCount, this leaves the list untouched when the user is not a teacher.
        if (GlobalVars.isTeacher) {
            this.removeDemoHomework();
            notifyDataSetChanged();
        }
    }

    /**
     * 删除样例作业.
     */
    private void removeDemoHomework() {
        // Removing through the iterator lets entries be deleted while iterating without a
        // ConcurrentModificationException.
        Iterator<TSHomework> homeworkIterator = list.iterator();
        while (homeworkIterator.hasNext()) {
            TSHomework homework = homeworkIterator.next();
            if (homework.getIfDemo() == 1) {
                homeworkIterator.remove();
            }
        }
    }

    /**
     * 更新作业成员数据.<br/>
     * 
     * @param homeworkMember
     */
    public void update(TSHomeworkMember homeworkMember) {
        // Merges the new data into the first entry with the same id through
        // TSHomeworkMember.update. The view is notified even when no id matches.
        for (int i = 0; i < list.size(); i++) {
            TSHomeworkMember tmp = (TSHomeworkMember) list.get(i);
            if (tmp.getId() == homeworkMember.getId()) {
                tmp.update(homeworkMember);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新作业数据.<br/>
     * 
     * @param homework
     */
    public void update(TSHomework homework) {
        // Same as the member overload, but matches TSHomework entries, so it belongs to the
        // teacher list.
        for (int i = 0; i < list.size(); i++) {
            TSHomework tmp = (TSHomework) list.get(i);
            if (tmp.getId() == homework.getId()) {
                tmp.update(homework);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 该小组已被删除，更新所有使用该小组的作业
     * 
     * @param group
     */
    public void update(TSGroup group) {
        // Clears the group reference of every homework that points at the deleted group, so
        // bindData falls back to the class and course text or the fixed message. A null group
        // changes nothing and does not notify.
        if (group != null) {
            if (GlobalVars.isTeacher) {
                for (int i = 0; i < list.size(); i++) {
                    TSHomework tmp = (TSHomework) list.get(i);
                    TSGroup tmpGroup = tmp.getGroup();
                    if (tmpGroup != null) {
                        if (tmpGroup.getId() == group.getId()) {
                            tmp.setGroup(null);
                        }
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    TSHomeworkMember tmp = (TSHomeworkMember) list.get(i);
                    TSHomework tmpHomework = tmp.getHomework();
                    // Parents and students reach the group through the member's homework, so each
                    // member is expected to carry a homework.
                    TSGroup tmpGroup = tmpHomework.getGroup();
                    if (tmpGroup != null) {
                        if (tmpGroup.getId() == group.getId()) {
                            tmpHomework.setGroup(null);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 该小组已被删除，更新所有使用该小组的作业
     * 
     * @param groupId
     */
    public void update(long groupId) {
        // Id-based variant of the group update; 0 is treated as no group and skips both the scan
        // and the notification.
        if (groupId != 0L) {
            if (GlobalVars.isTeacher) {
                for (int i = 0; i < list.size(); i++) {
                    TSHomework tmp = (TSHomework) list.get(i);
                    TSGroup tmpGroup = tmp.getGroup();
                    if (tmpGroup != null) {
                        if (tmpGroup.getId() == groupId) {
                            tmp.setGroup(null);
                        }
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    TSHomeworkMember tmp = (TSHomeworkMember) list.get(i);
                    TSHomework tmpHomework = tmp.getHomework();
                    TSGroup tmpGroup = tmpHomework.getGroup();
                    if (tmpGroup != null) {
                        if (tmpGroup.getId() == groupId) {
                            tmpHomework.setGroup(null);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    // ==============================Getter/Setter=======================================
    public long getCursorMax() {
        return cursorMax;
    }

    public long getCursorMin() {
        return cursorMin;
    }

    public TSHomework getLastHomework() {
        // For teachers returns element 0, the entry refreshCursor uses for cursorMax; on an empty
        // list the get call throws IndexOutOfBoundsException. Other roles always get null.
        return GlobalVars.isTeacher ? (TSHomework) list.get(0) : null;
    }

    // ===============================Override===================================

    @Override
    public int getCount() {
        // Each entry takes two rows, a divider and the content, so 3 entries give 6 rows.
        return list.size() * 2;
    }

    @Override
    public Object getItem(int position) {
        // Even rows are dividers with no data; odd row p maps to index (p-1)/2, so row 5 is entry
        // 2.
        if (position % 2 == 0) {
            return null;
        } else {
            return list.get((position - 1) / 2);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the divider and type 1 the content, matching getView, so ListView only hands
        // back a recycled view of the same layout.
        if (position % 2 == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types tell ListView to keep separate recycle pools for dividers and content rows.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // Row position is used as the id, so ids follow position, not the homework id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Even positions get the divider layout; a recycled divider view is reused unchanged
        // because it holds no data.
        if (position % 2 == 0) {
            // 分割线
            convertView = convertView == null ? inflater.inflate(R.layout.list_item_divider, null) : convertView;
        } else {
            // 内容Item
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.homework_list_item, null);
                viewHolder = new ViewHolder(convertView);
                // The holder is stored under a keyed tag, leaving the plain tag and the homework
                // tag key free for other uses.
                convertView.setTag(R.id.homework_tv_listitem_class_and_course, viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag(R.id.homework_tv_listitem_class_and_course);
                // Clearing the texts before binding keeps values from the previously shown entry
                // out of fields the new entry does not set.
                reset(viewHolder);
            }
            Timber.d("HomeworkListAdapter:%d,%s", position, viewHolder);
            bindData(viewHolder, position, convertView);
        }
        return convertView;
    }

    /**
     * 绑定数据到Item上.
     * 
     * @param viewHolder
     * @param position
     */
    private void bindData(ViewHolder viewHolder, int position, View convertView) {
        Timber.d("bindData:%s", position);
        // 根据角色设定值给对应的text view和其他设置
        TSHomework tsHomework = null;
        TSHomeworkMember tsHomeworkMember = null;
        TSPerson teacher = null;
        // In the teacher branch teacher stays null, so the class and course line shows no teacher
        // name; only parents and students see it.
        if (GlobalVars.isTeacher) {
            tsHomework = (TSHomework) getItem(position);
            // Teachers see submission counts taken from the homework's totalSubmit and
            // totalAssign.
            viewHolder.homeworkTvListItemSubmitInfo.setText(context.getString(R.string.homework_list_item_submit_info_a3,
                    tsHomework.getTotalSubmit(), tsHomework.getTotalAssign()));
        } else if (GlobalVars.isParent) {
            // Parents see a submitted or unsubmitted text that includes the student's name, in a
            // color that differs by state.
            tsHomeworkMember = (TSHomeworkMember) getItem(position);
            tsHomework = tsHomeworkMember.getHomework();
            // 如果作业布置不是本人，显示老师姓名与班级科目
            boolean isSubmitted = tsHomeworkMember.isSubmitted();
            TSPerson student = tsHomeworkMember.getStudent();
            teacher = tsHomework.getTeacher();
            // The two colors tell submitted entries apart from unsubmitted ones; the teacher
            // branch never sets a color.
            if (isSubmitted) {
                viewHolder.homeworkTvListItemSubmitInfo.setText(context.getString(
                        R.string.homework_list_item_submit_info, student.getName()));
                viewHolder.homeworkTvListItemSubmitInfo.setTextColor(context.getResources().getColor(
                        R.color.color_homework_detail_list_item_state_text_29));
            } else {
                viewHolder.homeworkTvListItemSubmitInfo.setText(context.getString(
                        R.string.homework_list_item_submit_info_93, student.getName()));
                viewHolder.homeworkTvListItemSubmitInfo.setTextColor(context.getResources().getColor(
                        R.color.color_homework_detail_list_item_state_text));
            }
        } else if (GlobalVars.isStudent) {
            // Students get the same two states without a name, since the entry is their own.
            tsHomeworkMember = (TSHomeworkMember) getItem(position);
            tsHomework = tsHomeworkMember.getHomework();
            teacher = tsHomework.getTeacher();
            boolean isSubmitted = tsHomeworkMember.isSubmitted();
            if (isSubmitted) {
                viewHolder.homeworkTvListItemSubmitInfo
                        .setText(context.getString(R.string.homework_list_item_submit_info_b9));
                viewHolder.homeworkTvListItemSubmitInfo.setTextColor(context.getResources().getColor(
                        R.color.color_homework_detail_list_item_state_text_29));
            } else {
                viewHolder.homeworkTvListItemSubmitInfo.setText(context
                        .getString(R.string.homework_list_item_submit_info_bb));
                viewHolder.homeworkTvListItemSubmitInfo.setTextColor(context.getResources().getColor(
                        R.color.color_homework_detail_list_item_state_text));
            }
        }

        // If no role flag is set, tsHomework stays null and the row keeps the blank values from
        // reset.
        if (tsHomework == null) {
            Timber.d("null");
        } else {
            TSClassRoom classRoom = tsHomework.getClassRoom();
            TSCourse course = tsHomework.getCourse();
            TSGroup group = tsHomework.getGroup();
            TSTopic topic = tsHomework.getTopic();
            Timber.d("classRom:%s,classRoomId:%s, course:%s,group:%s", classRoom, tsHomework.getClassRoomId(),
                    course, group);
            // The three checks below are mutually exclusive: class and course when both exist,
            // otherwise the group title, otherwise a fixed message.
            if ((classRoom != null) && (course != null)) { // 班级
                if (teacher != null) {
                    viewHolder.homeworkTvListItemClassAndCourse.setText(teacher.getName() + " " + classRoom.getName()
                            + " " + course.getName()); // 设定班级和科目
                } else {
                    viewHolder.homeworkTvListItemClassAndCourse.setText(classRoom.getName() + " " + course.getName());
                }
            }
            // A homework with only a class or only a course also falls back to the group here.
            if (((classRoom == null) || (course == null)) && (group != null)) { // 小组
                if (teacher != null) {
                    viewHolder.homeworkTvListItemClassAndCourse.setText(teacher.getName() + " " + group.getTitle());
                } else {
                    viewHolder.homeworkTvListItemClassAndCourse.setText(group.getTitle());
                }
            }
            // Reached when the group was cleared by update(TSGroup) or update(long) and no class
            // and course pair exists.
            if (((classRoom == null) || (course == null)) && (group == null)) { // 两者都未找到
                viewHolder.homeworkTvListItemClassAndCourse.setText("\u5c0f\u7ec4\u5df2\u88ab\u5220\u9664");
            }
            viewHolder.homeworkTvListItemTitle.setText(tsHomework.getTitle()); // 设定标题
            if (GlobalVars.isTeacher) {
                viewHolder.homeworkTvListItemDate.setText(DateUtils.formatDate(tsHomework.getCreateAt())); // 设定日期
            } else {
                // Parents and students see the member's creation time, not the homework's.
                viewHolder.homeworkTvListItemDate.setText(DateUtils.formatDate(tsHomeworkMember.getCreateAt())); // 设定日期
            }
            viewHolder.homeworkTvListItemDesc.setText(tsHomework.getDetail()); // 设定作业说明
            // 设定作者头像
            viewHolder.homeworkIvListItemPortrait.setIconUrl(tsHomework.getTeacher().getIconUrl());

            // 在列表中禁止点击图片，点击整个Item项到详细页看图
            viewHolder.homeworkTvListItemImage.setClickable(false);
            // 关闭setImageEnable选项，无法手动禁用点击图片功能，点击整个Item项到详细页看图
            viewHolder.homeworkTvListItemImage.setImageEnable(false);
            // The image view is made unclickable and has its image feature turned off above so a
            // tap falls through to the whole row.
            List<TSAttachment> attachments = tsHomework.getImages();
            // Only the first attachment is shown; a homework without one shows no picture box.
            viewHolder.homeworkTvListItemImage.setVisibility(attachments != null && attachments.size() > 0 ? View.VISIBLE : View.GONE);
            if (attachments != null && attachments.size() > 0) {
                viewHolder.homeworkTvListItemImage.setIcon(attachments.get(0), 480); // 设定图片
            }
            // The row's entry is stored under its own tag key, the homework for teachers and the
            // member otherwise.
            if (GlobalVars.isTeacher) {
                convertView.setTag(R.id.homework_layout_content_listitem_homework_tag, tsHomework);
            } else if (GlobalVars.isParent || GlobalVars.isStudent) {
                convertView.setTag(R.id.homework_layout_content_listitem_homework_tag, tsHomeworkMember);
            }
            // The topic label is hidden and emptied when the homework has no topic, so a recycled
            // row does not show an old one.
            if (topic != null) {
                viewHolder.homeworkTvListItemTopic.setVisibility(View.VISIBLE);
                viewHolder.homeworkTvListItemTopic.setText(topic.getTitle());
            } else {
                viewHolder.homeworkTvListItemTopic.setVisibility(View.GONE);
                viewHolder.homeworkTvListItemTopic.setText("");
            }
            // The topic travels in the label's tag for the listener. When the topic is null but
            // clicks are enabled, the listener is set yet does nothing.
            if (topicClickabled) {
                viewHolder.homeworkTvListItemTopic.setOnClickListener(topicClickListener);
                viewHolder.homeworkTvListItemTopic.setTag(R.id.nested_scroll_view_tag_topic, topic);
            } else {
                viewHolder.homeworkTvListItemTopic.setOnClickListener(null);
                viewHolder.homeworkTvListItemTopic.setTag(R.id.nested_scroll_view_tag_topic, null);
            }
        }
    }

    /**
     * 清空Item数据.
     */
    private void reset(ViewHolder viewHolder) {
        // The image and topic visibility are not reset here because bindData sets both on every
        // bind.
        viewHolder.homeworkIvListItemPortrait.setIconDefault();
        viewHolder.homeworkTvListItemClassAndCourse.setText("");
        viewHolder.homeworkTvListItemDate.setText("");
        viewHolder.homeworkTvListItemDesc.setText("");
        viewHolder.homeworkTvListItemSubmitInfo.setText("");
        viewHolder.homeworkTvListItemTitle.setText("");
        viewHolder.homeworkTvListItemTopic.setText("");
    }

    /**
     * 话题被点击
     */
    private View.OnClickListener topicClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reads the topic that bindData put in the tag; a null tag means no topic, and nothing
            // happens.
            TSTopic topic = (TSTopic) v.getTag(R.id.nested_scroll_view_tag_topic);
            if (topic != null) {
                // The topic is passed through FlashBucket under the key topic instead of in the
                // Intent, which carries only the target class.
                FlashBucket.instance.put("topic", topic);
                Intent intent = new Intent();
                intent.setClass(context, HomeworkTopicActivity.class);
                context.startActivity(intent);
            }

        }
    };

    /**
     * Only rows bound afterwards lose the listener; rows already shown keep theirs until rebound,
     * since no notification is sent here.
     */
    public void setTopicUnClickabled() {
        this.topicClickabled = false;
    }

    /**
     * Defaults to true, so topic labels are clickable unless setTopicUnClickabled is called.
     */
    private boolean topicClickabled = true; // 话题是否可点击

    /**
     * Holds the views of one content row; it is created once per inflated row and reused through
     * the keyed tag.
     */
    static class ViewHolder {
        // 作者头像
        @InjectView(R.id.homework_iv_listitem_portrait)
        UserIconImageView homeworkIvListItemPortrait; // 作者头像
        // 作业标题
        @InjectView(R.id.homework_tv_listitem_title)
        TextView homeworkTvListItemTitle;
        // 班级科目
        @InjectView(R.id.homework_tv_listitem_class_and_course)
        TextView homeworkTvListItemClassAndCourse;
        // 作业日期
        @InjectView(R.id.homework_tv_listitem_date)
        TextView homeworkTvListItemDate;
        // 图片
        @InjectView(R.id.homework_tv_listitem_image)
        LayoutImage homeworkTvListItemImage;
        // 作业详情
        @InjectView(R.id.homework_tv_listitem_desc)
        TextView homeworkTvListItemDesc;
        // 提交信息
        @InjectView(R.id.homework_tv_listitem_submit_info)
        TextView homeworkTvListItemSubmitInfo;
        // 看法
        @InjectView(R.id.homework_tv_listitem_look_info)
        TextView homeworkTvListItemLookInfo; // 看法
        // 列表Item项容器
        @InjectView(R.id.homework_ll_listitem_main)
        LinearLayout homeworkLlListItemMain; // 列表Item项容器
        // 话题
        @InjectView(R.id.homework_tv_listitem_topic)
        TextView homeworkTvListItemTopic; // 话题

        /**
         * ButterKnife.inject fills the annotated fields from the view and fails if any of the ids
         * is missing from homework_list_item.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
