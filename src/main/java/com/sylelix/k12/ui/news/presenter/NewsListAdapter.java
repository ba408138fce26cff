/*
 * Feeds a ListView of school notices in which a divider row comes before each notice. The backing
 * list holds TSNotice objects when GlobalVars.isTeacher is set and TSNoticeMember objects
 * otherwise, and the methods cast according to that flag. prepend and append merge a page into the
 * list, drop entries with duplicate ids, recompute the id cursors from the first and last entries,
 * and redraw. remove and the two update methods change single entries in place. getView recycles
 * rows by view type, clears a reused holder and lets bindData fill it for the current role.
 */
package com.sylelix.k12.ui.news.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSNotice;
import com.sylelix.k12.model.school.TSNoticeMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NewsListAdapter extends BaseAdapter {
    /**
     * Ids of the first and last list entries after the latest prepend or append, exposed through
     * the getters. They keep their old values when the list is empty.
     */
    private long cursorMax = 0;
    private long cursorMin = 0;
    /**
     * Untyped list whose element type depends on GlobalVars.isTeacher. Mixing both types makes the
     * casts in filter, refreshCursor and bindData throw ClassCastException.
     */
    private List  list     = new ArrayList();

    // 代替findViewById
    static class ViewHolder {
        @InjectView(R.id.news_iv_list_item_portrait)
        UserIconImageView noticeIvListItemPortrait;
        @InjectView(R.id.news_tv_list_item_course_name)
        TextView          noticeTvListItemTitle;
        @InjectView(R.id.news_tv_list_item_teacher_class_info)
        TextView          noticeTvListItemClassAndCourse;
        @InjectView(R.id.news_tv_list_item_date)
        TextView          noticeTvListItemDate;
        @InjectView(R.id.news_tv_list_item_desc)
        TextView          noticeTvListItemDesc;
        @InjectView(R.id.news_tv_list_item_image)
        LayoutImage       noticeTvListItemImage;
        @InjectView(R.id.news_tv_list_item_notice_confirm)
        TextView          noticeTvListItemConfirmInfo;

        /**
         * Binding runs once per inflated row. getView then caches the holder on the row view, so
         * recycled rows skip the lookups.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private LayoutInflater inflater = null;
    private Context        context;

    public NewsListAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Reads ids only at positions 0 and size-1, so the cursors follow list order rather than the
     * largest or smallest id.
     */
    private void refreshCursor() {
        if (list.size() > 0) {
            if (GlobalVars.isTeacher) {
                TSNotice max = (TSNotice) list.get(0);
                TSNotice min = (TSNotice) list.get(list.size() - 1);
                cursorMax = max.getId();
                cursorMin = min.getId();
            } else {
                TSNoticeMember max = (TSNoticeMember) list.get(0);
                TSNoticeMember min = (TSNoticeMember) list.get(list.size() - 1);
                cursorMax = max.getId();
                cursorMin = min.getId();
            }
        }
    }

    public int getDataCount() {
        return list.size();
    }

    /**
     * Inserts the page ahead of the existing entries. Because filter keeps the first occurrence of
     * an id, a prepended copy wins over an older entry with the same id.
     */
    public void prepend(List _list) {
        list.addAll(0, _list);
        filter();
        refreshCursor();
        notifyDataSetChanged();
    }

    /**
     * Adds the page after the existing entries, so an entry already present wins over an appended
     * copy with the same id.
     */
    public void append(List _list) {
        list.addAll(_list);
        filter();
        refreshCursor();
        notifyDataSetChanged();
    }

    // 以防list中有重复数据，如有，则删除后面的
    private void filter() {
        if (GlobalVars.isTeacher) {
            // Ids are compared as long values with ==. Both loop bounds reread list.size() on
            // every pass, so removals inside the inner loop never push an index out of range.
            for (int i = 0; i < list.size(); i++) {
                TSNotice item = (TSNotice) list.get(i);
                for (int j = i + 1; j < list.size(); j++) {
                    TSNotice jitem = (TSNotice) list.get(j);
                    if (item.getId() == jitem.getId()) {
                        list.remove(j);
                    }
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                TSNoticeMember item = (TSNoticeMember) list.get(i);
                for (int j = i + 1; j < list.size(); j++) {
                    TSNoticeMember jitem = (TSNoticeMember) list.get(j);
                    if (item.getId() == jitem.getId()) {
                        list.remove(j);
                    }
                }
            }
        }


    }

    /**
     * Acts only for non-teacher roles. It removes the first entry with a matching id and redraws
     * only when a match was found.
     */
    public void remove(TSNoticeMember noticeMember) {
        if (list == null) {
            return;
        } else if (!GlobalVars.isTeacher) {
            TSNoticeMember target = null;
            for (int i = 0; i < list.size(); i++) {
                TSNoticeMember tmp = (TSNoticeMember) list.get(i);
                if (tmp.getId() == noticeMember.getId()) {
                    target = tmp;
                    break;
                }
            }

            if (target != null) {
                list.remove(target);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Casts every entry to TSNoticeMember, so it expects the non-teacher list. The first entry
     * with the same id takes the new data through its own update, and the list is redrawn even
     * when nothing matched.
     */
    public void update(TSNoticeMember noticeMember) {
        for (int i = 0; i < list.size(); i++) {
            TSNoticeMember tmp = (TSNoticeMember) list.get(i);
            if (tmp.getId() == noticeMember.getId()) {
                tmp.update(noticeMember);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public long getCursorMax() {
        return cursorMax;
    }

    public long getCursorMin() {
        return cursorMin;
    }

    @Override
    public int getCount() {
        // Each notice takes two rows: a divider at an even position, then the notice at the next
        // odd position. For 3 notices the count is 6.
        return list.size() * 2;
    }

    @Override
    public Object getItem(int position) {
        // Divider rows carry no data and return null. For an odd position the list index is
        // (position - 1) / 2, so position 5 maps to index 2.
        if (position % 2 == 0) {
            return null;
        }
        return list.get((position - 1) / 2);
    }

    /**
     * Returns type 0 for dividers and 1 for notices. With getViewTypeCount returning 2, the
     * ListView hands getView a convertView of the matching kind, so a divider is never rebound as
     * a notice row.
     */
    public int getItemViewType(int position) {
        if (position % 2 == 0) {
            return 0;
        }
        return 1;
    }

    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (position % 2 == 0) {
            convertView = (convertView == null ? inflater.inflate(R.layout.list_item_divider, null) : convertView);
        } else {
            ViewHolder viewHolder;
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.news_list_item, null);
                viewHolder = new ViewHolder(convertView);
                // The holder is stored under a keyed tag, which leaves the R.id.tag_object key
                // free for the data object that bindData attaches.
                convertView.setTag(R.id.news_tv_list_item_teacher_class_info, viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag(R.id.news_tv_list_item_teacher_class_info);
                // Clears the portrait and texts left by the previous notice. The image view is
                // skipped here because bindData always sets its visibility.
                reset(viewHolder);
            }
            Timber.d("HomeworkListAdapter:%d,%s", position, viewHolder);
            bindData(viewHolder, position, convertView);
        }
        return convertView;
    }

    /**
     * Chooses the source by role. Teachers bind a TSNotice directly and show its confirmed and
     * pushed totals. Parents and students bind a TSNoticeMember and show confirmed or pending text
     * in one of two colors, with the student's name for parents. Only confirmed equal to 1 counts
     * as confirmed.
     */
    private void bindData(ViewHolder viewHolder, int position, View convertView) {
        Timber.d("bindData:%s", position);
        TSNotice tempNotice = null;
        TSNoticeMember noticeMember = null;
        if (GlobalVars.isTeacher) {
            tempNotice = (TSNotice) getItem(position);
            viewHolder.noticeTvListItemConfirmInfo.setText(context.getString(R.string.notice_list_item_confirm_info_129, tempNotice.getTotalConfirm(),
                                                                             tempNotice.getTotalPush()));
        } else if (GlobalVars.isParent) {
            noticeMember = (TSNoticeMember) getItem(position);
            tempNotice = noticeMember.getNotice();
            TSPerson p = noticeMember.getStudent();
            if (noticeMember.getConfirmed() == 1) {
                viewHolder.noticeTvListItemConfirmInfo.setText(context.getString(R.string.notice_list_item_confirm_info, p.getName()));
                viewHolder.noticeTvListItemConfirmInfo.setTextColor(context.getResources().getColor(R.color.color_homework_detail_list_item_state_text_29));
            } else {
                viewHolder.noticeTvListItemConfirmInfo.setText(context.getString(R.string.notice_list_item_confirm_info_127, p.getName()));
                viewHolder.noticeTvListItemConfirmInfo.setTextColor(context.getResources().getColor(R.color.color_homework_detail_list_item_state_text));
            }
        } else if (GlobalVars.isStudent) {
            noticeMember = (TSNoticeMember) getItem(position);
            tempNotice = noticeMember.getNotice();
            if (noticeMember.getConfirmed() == 1) {
                viewHolder.noticeTvListItemConfirmInfo.setText(context.getString(R.string.notice_list_item_confirm_info_130));
                viewHolder.noticeTvListItemConfirmInfo.setTextColor(context.getResources().getColor(R.color.color_homework_detail_list_item_state_text_29));
            } else {
                viewHolder.noticeTvListItemConfirmInfo.setText(context.getString(R.string.notice_list_item_confirm_info_131));
                viewHolder.noticeTvListItemConfirmInfo.setTextColor(context.getResources().getColor(R.color.color_homework_detail_list_item_state_text));
            }
        }

        final TSNotice notice = tempNotice;
        TSPerson teacher = notice.getTeacher();
        TSClassRoom classRoom = notice.getClassRoom();

        viewHolder.noticeTvListItemClassAndCourse.setText(teacher.getName() + " " + classRoom.getName());
        viewHolder.noticeTvListItemTitle.setText(notice.getTitle());
        viewHolder.noticeTvListItemDate.setText(DateUtils.formatDate(notice.getCreateAt()));
        viewHolder.noticeTvListItemDesc.setText(notice.getBody());

        viewHolder.noticeIvListItemPortrait.setIconUrl(teacher.getIconUrl());
        viewHolder.noticeTvListItemImage.setClickable(false);
        viewHolder.noticeTvListItemImage.setImageEnable(false);
        List<TSAttachment> attachments = notice.getImages();
        // Only the first image attachment is shown. With a null or empty attachment list the image
        // view is set to GONE, so it takes no space.
        viewHolder.noticeTvListItemImage.setVisibility(attachments != null && attachments.size() > 0 ? View.VISIBLE : View.GONE);
        if (attachments != null && attachments.size() > 0) {
            viewHolder.noticeTvListItemImage.setIcon(attachments.get(0), 480);
        }

        // Attaches the object the row represents, the TSNotice for teachers and the TSNoticeMember
        // otherwise, so code holding the row view can read it back.
        if (GlobalVars.isTeacher) {
            convertView.setTag(R.id.tag_object, notice);
        } else if (GlobalVars.isParent || GlobalVars.isStudent) {
            convertView.setTag(R.id.tag_object, noticeMember);
        }
    }

    /**
     * Handles either list type. A TSNotice with the same id is updated in place, while a
     * TSNoticeMember whose nested notice has that id receives the new notice object. Only the
     * first match changes.
     */
    public void update(TSNotice notice) {
        if (list == null) {
            return;
        } else {
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                if (obj instanceof TSNotice) {
                    TSNotice tmp = (TSNotice) obj;
                    if (tmp.getId() == notice.getId()) {
                        tmp.update(notice);
                        break;
                    }
                } else if (obj instanceof TSNoticeMember) {
                    TSNoticeMember tmp = (TSNoticeMember) obj;
                    if (tmp.getNotice().getId() == notice.getId()) {
                        tmp.setNotice(notice);
                        break;
                    }
                }
            }


            notifyDataSetChanged();
        }
    }

    private void reset(ViewHolder viewHolder) {
        viewHolder.noticeIvListItemPortrait.setIconDefault();
        viewHolder.noticeTvListItemClassAndCourse.setText("");
        viewHolder.noticeTvListItemDate.setText("");
        viewHolder.noticeTvListItemDesc.setText("");
        viewHolder.noticeTvListItemConfirmInfo.setText("");
        viewHolder.noticeTvListItemTitle.setText("");
    }
}
