package com.sylelix.k12;

public final class R {
    public static final class styleable {
        /**
         * @attr name com.sylelix.k12:title
         */
        public static final int ActionBar_title = 0;
        /**
         * int类型 ，图片的边框宽度
         */
        public static final int CircleImageView_border_width = 0;
        /**
         * color类型 ，图片边框的颜色
         */
        public static final int CircleImageView_border_color = 1;
        /**
         * @attr name com.sylelix.k12:border_overlay
         */
        public static final int CircleImageView_border_overlay = 2;
        public static final int[] ActionBar = { 2130771968 };
        public static final int[] CircleImageView = {
                            2130771969, 2130771970, 2130771971
        };
        /**
         * <p>A Drawable to use as a divider in between the HorizontalListView elements.
         * 
         * @attr name android:divider
         */
        public static final int HorizontalListView_android_divider = 1;
        /**
         * <p>Defines how long the fading edge should be.
         * 
         * @attr name android:fadingEdgeLength
         */
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        /**
         * @attr name android:requiresFadingEdge
         */
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        /**
         * @attr name dividerWidth
         */
        public static final int HorizontalListView_dividerWidth = 3;
        /**
         * how long to rotate the arrow image
         * 
         * @attr name ptr_rotate_ani_time
         */
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        /**
         * used to set the header view
         * 
         * @attr name ptr_header
         */
        public static final int PtrFrameLayout_ptr_header = 0;
        /**
         * used to set the content view
         * 
         * @attr name ptr_content
         */
        public static final int PtrFrameLayout_ptr_content = 1;
        /**
         * The resistance to pulling when the contents view is being pulled
         * to refresh.
         * 
         * @attr name ptr_resistance
         */
        public static final int PtrFrameLayout_ptr_resistance = 2;
        /**
         * @attr name ptr_ratio_of_header_height_to_refresh
         */
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        /**
         * Duration to go back to the top
         * 
         * @attr name ptr_duration_to_close
         */
        public static final int PtrFrameLayout_ptr_duration_to_close = 4;
        /**
         * Duration to close time
         * 
         * @attr name ptr_duration_to_close_header
         */
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
        /**
         * @attr name ptr_pull_to_fresh
         */
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
        /**
         * @attr name ptr_keep_header_when_refresh
         */
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
        /**
         * @attr name onDrawable
         */
        public static final int SwitchButton_onDrawable = 0;
        /**
         * @attr name offDrawable
         */
        public static final int SwitchButton_offDrawable = 1;
        /**
         * @attr name thumbDrawable
         */
        public static final int SwitchButton_thumbDrawable = 2;
        /**
         * the margin on around the thumb
         * 
         * @attr name thumb_margin
         */
        public static final int SwitchButton_thumb_margin = 3;
        /**
         * the margin on top the thumb
         * 
         * @attr name thumb_marginTop
         */
        public static final int SwitchButton_thumb_marginTop = 4;
        /**
         * the margin on bottom the thumb
         * 
         * @attr name thumb_marginBottom
         */
        public static final int SwitchButton_thumb_marginBottom = 5;
        /**
         * the margin on left the thumb
         * 
         * @attr name thumb_marginLeft
         */
        public static final int SwitchButton_thumb_marginLeft = 6;
        /**
         * the margin on right the thumb
         * 
         * @attr name thumb_marginRight
         */
        public static final int SwitchButton_thumb_marginRight = 7;
        /**
         * thumb width
         * 
         * @attr name thumb_width
         */
        public static final int SwitchButton_thumb_width = 8;
        /**
         * thumb height
         * 
         * @attr name thumb_height
         */
        public static final int SwitchButton_thumb_height = 9;
        /**
         * on color of SwitchButton
         * 
         * @attr name onColor
         */
        public static final int SwitchButton_onColor = 10;
        /**
         * off color
         * 
         * @attr name offColor
         */
        public static final int SwitchButton_offColor = 11;
        /**
         * thumb color
         * 
         * @attr name thumbColor
         */
        public static final int SwitchButton_thumbColor = 12;
        /**
         * thumb pressed color
         * 
         * @attr name thumbPressedColor
         */
        public static final int SwitchButton_thumbPressedColor = 13;
        /**
         * velocity of animating
         * 
         * @attr name animationVelocity
         */
        public static final int SwitchButton_animationVelocity = 14;
        /**
         * radius dimension of SwitchButton
         * 
         * @attr name radius
         */
        public static final int SwitchButton_radius = 15;
        /**
         * the factor of measure width
         * 
         * @attr name measureFactor
         */
        public static final int SwitchButton_measureFactor = 16;
        /**
         * the left inset
         * 
         * @attr name insetLeft
         */
        public static final int SwitchButton_insetLeft = 17;
        /**
         * the right inset
         * 
         * @attr name insetRight
         */
        public static final int SwitchButton_insetRight = 18;
        /**
         * the top inset
         * 
         * @attr name insetTop
         */
        public static final int SwitchButton_insetTop = 19;
        /**
         * the bottom inset
         * 
         * @attr name insetBottom
         */
        public static final int SwitchButton_insetBottom = 20;
        /**
         * @attr name auto_select_effect
         */
        public static final int TagFlowLayout_auto_select_effect = 0;
        /**
         * <p>This indicates how many child item can be selected at the same time.
         * 
         * @attr name max_select
         */
        public static final int TagFlowLayout_max_select = 1;
        /**
         * <p>This symbol is the horizontal gravity that each row has.
         * 
         * @attr name gravity
         */
        public static final int TagFlowLayout_gravity = 2;
        public static final int[] HorizontalListView = { 16842976, 16843049, 16843685, 2130771972 };
        public static final int[] PtrClassicHeader = { 2130771973 };
        public static final int[] PtrFrameLayout = { 2130771974, 2130771975, 2130771976, 2130771977, 2130771978,
                2130771979, 2130771980, 2130771981 };
        public static final int[] SwitchButton = { 2130771982, 2130771983, 2130771984, 2130771985, 2130771986,
                2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994,
                2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002 };
        public static final int[] TagFlowLayout = { 2130772003, 2130772004, 2130772005 };
        public static final int[] roundedimageview = {
                            2130772006, 2130772007, 2130772008
        };
        /**
         * int类型 ，图片的边框宽度
         */
        public static final int roundedimageview_border_thickness = 0;
        /**
         * color类型 ，图片边框内边缘的颜色
         */
        public static final int roundedimageview_border_inside_color = 1;
        /**
         * color类型 ，图片边框外边缘的颜色
         */
        public static final int roundedimageview_border_outside_color = 2;
    }
}
