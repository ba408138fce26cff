/*
 * Builds the protobuf file descriptor for the school message types once, when the class is first
 * initialized, and publishes it together with one Descriptor and one FieldAccessorTable per
 * message type through static fields. The static initializer passes a chunked, serialized
 * descriptor and the descriptors of SocietyProto and FileProto to the protobuf library. The
 * library parses and links them, then calls back into an assigner. The assigner stores the built
 * file descriptor first. It then reads each message type by position and wraps it in an accessor
 * table keyed by camel-case field names, so both lookups depend on the order of messages and
 * fields in the serialized data.
 */
package com.sylelix.k12.protobuf.school;

/**
 * Holds only static members, and touching any of them runs the static initializer below, which
 * builds every descriptor in one step.
 */
public final class SchoolProto {
    /**
     * Adds nothing to the given registry: the body is empty, so a call has no effect for any
     * argument, including null.
     */
    public static void registerAllExtensions(
                com.google.protobuf.ExtensionRegistry registry) {
        }
        /**
         * Like each Descriptor field below, this is package-private and written exactly once,
         * inside the assigner. It stays null if class initialization fails before the assigner
         * reaches it.
         */
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PClassRoom_descriptor;
        /**
         * Like each FieldAccessorTable field below, this pairs the matching descriptor with a list
         * of camel-case field names, from which the protobuf library resolves reflective accessors
         * when they are needed.
         */
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PClassRoom_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PClassMember_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PClassMember_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PCourse_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PCourse_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PClassCourse_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PClassCourse_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PCourseMember_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PCourseMember_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PHomework_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PHomework_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PHomeworkMember_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PHomeworkMember_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PHomeworkComment_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PHomeworkComment_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PHomeworkLike_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PHomeworkLike_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PHomeworkReview_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PHomeworkReview_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PNotice_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PNotice_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PNoticeMember_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PNoticeMember_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PInvitation_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PInvitation_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PStudent_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PStudent_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PTeacher_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PTeacher_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PGroup_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PGroup_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PGroupMember_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PGroupMember_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PGroupHomework_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PGroupHomework_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PDraft_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PDraft_fieldAccessorTable;
        static com.google.protobuf.Descriptors.Descriptor
            internal_static_school_PTopic_descriptor;
        static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_school_PTopic_fieldAccessorTable;

        /**
         * Returns the shared file descriptor. It is non-null once the static block has finished,
         * and inside the assigner it is non-null from the first assignment onward.
         */
        public static com.google.protobuf.Descriptors.FileDescriptor
            getDescriptor() {
            return descriptor;
        }
        /**
         * Written only by the assigner and never reassigned afterward.
         */
        private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
        static {
            // The library joins these chunks in array order before parsing, so a split may fall
            // anywhere, even inside a name. The chunks must never be reordered, and each escape
            // sequence stands for a single character of the encoded data.
            String[] descriptorData = {
                    "\n\021SchoolProto.proto\022\006school\032\022SocietyProt" +
                    "o.proto\032\017FileProto.proto\"\372\002\n\nPClassRoom" +
                    "\022\n\n\002id\030\001 \001(\003\022\020\n\010schoolId\030\002 \001(\005\022\022\n\nschool" +
                    "Year\030\003 \001(\005\022\017\n\007gradeId\030\004 \001(\005\022\017\n\007classNo\030" +
                    "\005 \001(\005\022\016\n\006codeNo\030\006 \001(\t\022\014\n\004name\030\007 \001(\t\022\021\n\t" +
                    "teacherId\030\010 \001(\003\022\024\n\014totalStudent\030\t \001(\005\022\020" +
                    "\n\010createAt\030\n \001(\003\022\020\n\010updateAt\030\013 \001(\003\022\016\n\006fl" +
                    "agId\030\014 \001(\005\022\016\n\006chatId\030\r \001(\003\022\016\n\006userId\030\016 " +
                    "\001(\003\022\014\n\004idNo\030\017 \001(\t\022\024\n\014totalTeacher\030\021 \001(\005" +
                    "\022!\n\007teacher\030\020 \001(\0132\020.society.PPerson\022\024\n\014" +
                    "parentChatId\030\022 \001(\003\022 \n\006school\030\023 \001(\0132\020.soc" +
                    "iety.PSchool\"\327\002\n\014PClassMember\022\n\n\002id\030\001 \001(" +
                    "\003\022\023\n\013classRoomId\030\002 \001(\003\022\021\n\tstudentId\030\003 \001(" +
                    "\003\022\020\n\010statusId\030\004 \001(\005\022\020\n\010createAt\030\005 \001(\003\022\016\n\006" +
                    "quitAt\030\006 \001(\003\022\020\n\010familyId\030\007 \001(\003\022\r\n\005badge\030" +
                    "\010 \001(\005\022\016\n\006userId\030\t \001(\003\022%\n\tclassRoom\030\n \001(\013" +
                    "2\022.school.PClassRoom\022 \n\006person\030\013 \001(\0132\020.s",
                    "ociety.PPerson\022 \n\006family\030\014 \001(\0132\020.society" +
                    ".PFamily\022 \n\006parent\030\r \001(\0132\020.society.PPers" +
                    "on\022!\n\007student\030\016 \001(\0132\020.school.PStudent\"\360\001" +
                    "\n\007PCourse\022\n\n\002id\030\001 \001(\003\022\020\n\010courseNo\030\002 \001(\t\022\020" +
                    "\n\010schoolId\030\003 \001(\005\022\022\n\nschoolYear\030\004 \001(\005\022\021\n\t" +
                    "teacherId\030\005 \001(\003\022\014\n\004name\030\006 \001(\t\022\020\n\010createA" +
                    "t\030\007 \001(\003\022\020\n\010updateAt\030\010 \001(\003\022\024\n\014totalStudent" +
                    "\030\t \001(\005\022\016\n\006typeId\030\n \001(\005\022\023\n\013introlAudio\030\013 " +
                    "\001(\003\022\016\n\006userId\030\014 \001(\003\022\021\n\tcatalogId\030\r \001(\005\"\353\002" +
                    "\n\014PClassCourse\022\n\n\002id\030\001 \001(\003\022\023\n\013classRoomI" +
                    "d\030\002 \001(\003\022\020\n\010courseId\030\003 \001(\003\022\022\n\nschoolYear\030\004" +
                    " \001(\005\022\016\n\006chatId\030\005 \001(\003\022\021\n\tteacherId\030\006 \001(\003\022\016" +
                    "\n\006ifHead\030\007 \001(\005\022\016\n\006userId\030\010 \001(\003\022\020\n\010createA" +
                    "t\030\t \001(\003\022\020\n\010schoolId\030\n \001(\005\022\037\n\006course\030\013 \001(" +
                    "\0132\017.school.PCourse\022%\n\tclassRoom\030\014 \001(\0132\022." +
                    "school.PClassRoom\022 \n\006school\030\r \001(\0132\020.socie" +
                    "ty.PSchool\022 \n\006person\030\016 \001(\0132\020.society.PPe" +
                    "rson\022!\n\007teacher\030\017 \001(\0132\020.school.PTeacher\"",
                    "\361\001\n\rPCourseMember\022\n\n\002id\030\001 \001(\003\022\020\n\010courseId" +
                    "\030\002 \001(\003\022\021\n\tstudentId\030\003 \001(\003\022\020\n\010statusId\030\004 \001" +
                    "(\005\022\020\n\010createAt\030\005 \001(\003\022\016\n\006quitAt\030\006 \001(\003\022\020\n\010" +
                    "familyId\030\007 \001(\003\022\r\n\005badge\030\010 \001(\005\022\025\n\rtotalHo" +
                    "mework\030\t \001(\005\022!\n\007student\030\n \001(\0132\020.society" +
                    ".PPerson\022 \n\006family\030\013 \001(\0132\020.society.PFami" +
                    "ly\"\206\005\n\tPHomework\022\n\n\002id\030\001 \001(\003\022\021\n\tteacherI" +
                    "d\030\002 \001(\003\022\023\n\013classRoomId\030\003 \001(\003\022\020\n\010courseId\030" +
                    "\004 \001(\003\022\r\n\005title\030\005 \001(\t\022\017\n\007fileIds\030\006 \001(\t\022\023\n\013" +
                    "totalAssign\030\007 \001(\005\022\017\n\007dueDate\030\010 \001(\003\022\023\n\013tot" +
                    "alSubmit\030\t \001(\005\022\023\n\013needConfirm\030\n \001(\005\022\021\n\tn" +
                    "eedGuide\030\013 \001(\005\022\020\n\010createAt\030\014 \001(\003\022\020\n\010update",
                    "At\030\r \001(\003\022\020\n\010statusId\030\016 \001(\005\022\016\n\006chatId\030\017 \001" +
                    "(\003\022\021\n\tlikeTotal\030\020 \001(\005\022\021\n\tviewTotal\030\021 \001(\005\022" +
                    "\021\n\tplayTotal\030\022 \001(\005\022\016\n\006userId\030\023 \001(\003\022\020\n\010top" +
                    "Total\030\024 \001(\005\022\023\n\013reviewTotal\030\025 \001(\005\022!\n\007teache" +
                    "r\030\026 \001(\0132\020.society.PPerson\022%\n\tclassRoom\030\027 " +
                    "\001(\0132\022.school.PClassRoom\022 \n\005files\030\030 \003(\0132\021" +
                    ".file.PAttachment\022\016\n\006detail\030\031 \001(\t\022\037\n\006cour" +
                    "se\030\032 \001(\0132\017.school.PCourse\022\035\n\005group\030\033 \001(\013" +
                    "2\016.school.PGroup\022\016\n\006ifDemo\030\034 \001(\005\022\017\n\007topi" +
                    "cId\030\035 \001(\005\022\035\n\005topic\030\036 \001(\0132\016.school.PTopic\"" +
                    "\243\006\n\017PHomeworkMember\022\n\n\002id\030\001 \001(\003\022\022\n\nhomewo",
                    "rkId\030\002 \001(\003\022\021\n\tstudentId\030\003 \001(\003\022\020\n\010familyId" +
                    "\030\004 \001(\003\022\020\n\010createAt\030\005 \001(\003\022\020\n\010statusId\030\006 \001(\005" +
                    "\022\016\n\006viewAt\030\007 \001(\003\022\020\n\010submitAt\030\010 \001(\003\022\017\n\007fil" +
                    "eIds\030\t \001(\t\022\021\n\tconfirmed\030\n \001(\005\022\021\n\tconfirm" +
                    "At\030\013 \001(\003\022\r\n\005badge\030\014 \001(\005\022\017\n\007comment\030\r \001(\t" +
                    "\022\016\n\006notice\030\016 \001(\t\022\021\n\tteacherId\030\017 \001(\003\022\020\n\010re" +
                    "viewAt\030\020 \001(\003\022\021\n\tifNoticed\030\021 \001(\005\022\r\n\005ifTop\030" +
                    "\022 \001(\005\022\016\n\006detail\030\023 \001(\t\022\016\n\006userId\030\024 \001(\003\022\016\n\006" +
                    "chatId\030\025 \001(\003\022!\n\007student\030\026 \001(\0132\020.society." +
                    "PPerson\022 \n\006family\030\027 \001(\0132\020.society.PFamil" +
                    "y\022 \n\005files\030\030 \003(\0132\021.file.PAttachment\022!\n\007t",
                    "eacher\030\031 \001(\0132\020.society.PPerson\022#\n\010homewo" +
                    "rk\030\032 \001(\0132\021.school.PHomework\022\021\n\tlikeTota" +
                    "l\030\033 \001(\005\022\021\n\tplayTotal\030\034 \001(\005\022\024\n\fcommentTot" +
                    "al\030\035 \001(\005\022\021\n\tviewTotal\030\036 \001(\005\022\r\n\005topAt\030\037 \001(" +
                    "\005\022\020\n\010updateAt\030  \001(\003\022\024\n\014submitUserId\030! \001(\003" +
                    "\022\024\n\freviewUserId\030\" \001(\003\022\024\n\freviewRoleId\030#" +
                    " \001(\005\022$\n\nreviewUser\030$ \001(\0132\020.society.PPers" +
                    "on\022 \n\006Person\030% \001(\0132\020.society.PPerson\"\221\002\n" +
                    "\020PHomeworkComment\022\n\n\002id\030\001 \001(\003\022\022\n\nhomework" +
                    "Id\030\002 \001(\003\022\016\n\006userId\030\003 \001(\003\022\021\n\treplyToId\030\004 " +
                    "\001(\003\022\014\n\004body\030\005 \001(\t\022\017\n\007fileIds\030\006 \001(\t\022\020\n\010cre",
                    "ateAt\030\007 \001(\003\022#\n\010homework\030\010 \001(\0132\021.school.P" +
                    "Homework\022\036\n\004user\030\t \001(\0132\020.society.PPerson" +
                    "\022 \n\005files\030\n \003(\0132\021.file.PAttachment\022\020\n\010me" +
                    "mberId\030\013 \001(\003\022\020\n\010toUserId\030\014 \001(\003\"\276\001\n\rPHome" +
                    "workLike\022\n\n\002id\030\001 \001(\003\022\016\n\006userId\030\002 \001(\003\022\020\n\010" +
                    "memberId\030\003 \001(\003\022\022\n\nhomeworkId\030\004 \001(\003\022\020\n\010use" +
                    "rKind\030\005 \001(\005\022\020\n\010createAt\030\006 \001(\003\022\020\n\010toUserId" +
                    "\030\007 \001(\003\022\023\n\013toStudentId\030\010 \001(\003\022 \n\006person\030\t \001" +
                    "(\0132\020.society.PPerson\"\267\002\n\017PHomeworkRevie" +
                    "w\022\n\n\002id\030\001 \001(\005\022\016\n\006userId\030\002 \001(\003\022\020\n\010memberId" +
                    "\030\003 \001(\003\022\022\n\nhomeworkId\030\004 \001(\003\022\020\n\010userKind\030\005 ",
                    "\001(\005\022\r\n\005badge\030\006 \001(\005\022\014\n\004body\030\007 \001(\t\022\r\n\005addA" +
                    "t\030\010 \001(\005\022\020\n\010toUserId\030\t \001(\003\022\023\n\013toStudentId" +
                    "\030\n \001(\003\022\020\n\010roleKind\030\013 \001(\005\022\020\n\010updateAt\030\014 \001(" +
                    "\005\022 \n\006person\030\r \001(\0132\020.society.PPerson\022\021\n\ts" +
                    "ortOrder\030\016 \001(\005\022\021\n\troleTitle\030\017 \001(\t\022\021\n\tifDe" +
                    "leted\030\020 \001(\005\"\361\003\n\007PNotice\022\n\n\002id\030\001 \001(\003\022\020\n\010sch" +
                    "oolId\030\002 \001(\003\022\023\n\013classRoomId\030\003 \001(\003\022\021\n\tteach" +
                    "erId\030\004 \001(\003\022\r\n\005title\030\005 \001(\t\022\014\n\004body\030\006 \001(\t\022\017" +
                    "\n\007fileIds\030\007 \001(\t\022\020\n\010createAt\030\010 \001(\003\022\021\n\ttota" +
                    "lPush\030\t \001(\005\022\022\n\nscheduleAt\030\n \001(\003\022\016\n\006ifPush" +
                    "\030\013 \001(\005\022\024\n\ftotalConfirm\030\014 \001(\005\022\016\n\006userId\030\r " +
                    "\001(\003\022\022\n\nlastViewAt\030\016 \001(\003\022\025\n\rlastConfirmAt\030" +
                    "\017 \001(\003\022\021\n\ttotalView\030\020 \001(\005\022\021\n\ttotalPlay\030\021 ",
                    "\001(\005\022\022\n\nlastPlayAt\030\022 \001(\003\022\020\n\010statusId\030\027 \001(" +
                    "\005\022 \n\006school\030\023 \001(\0132\020.society.PSchool\022%\n\tc" +
                    "lassRoom\030\024 \001(\0132\022.school.PClassRoom\022!\n\007tea" +
                    "cher\030\025 \001(\0132\020.society.PPerson\022 \n\005files\030\026 " +
                    "\003(\0132\021.file.PAttachment\"\220\002\n\rPNoticeMember" +
                    "\022\n\n\002id\030\001 \001(\003\022\020\n\010noticeId\030\002 \001(\003\022\021\n\tstudent" +
                    "Id\030\003 \001(\003\022\020\n\010familyId\030\004 \001(\003\022\020\n\010createAt\030\005 " +
                    "\001(\003\022\016\n\006viewAt\030\006 \001(\003\022\021\n\tconfirmed\030\007 \001(\005\022\021" +
                    "\n\tconfirmAt\030\010 \001(\003\022\016\n\006userId\030\t \001(\003\022!\n\007stud" +
                    "ent\030\n \001(\0132\020.society.PPerson\022 \n\006family\030\013 ",
                    "\001(\0132\020.society.PFamily\022\037\n\006notice\030\014 \001(\0132\017." +
                    "school.PNotice\"\346\001\n\013PInvitation\022\n\n\002id\030\001 \001" +
                    "(\003\022\023\n\013classRoomId\030\002 \001(\003\022\021\n\tteacherId\030\003 \001(" +
                    "\003\022\020\n\010schoolId\030\004 \001(\005\022\020\n\010createAt\030\005 \001(\003\022\021\n\t" +
                    "totalView\030\006 \001(\005\022\022\n\nlastViewAt\030\007 \001(\003\022\016\n\006mo" +
                    "bile\030\010 \001(\t\022%\n\tclassRoom\030\t \001(\0132\022.school.P" +
                    "ClassRoom\022!\n\007teacher\030\n \001(\0132\020.society.PPe" +
                    "rson\"\245\002\n\010PStudent\022\n\n\002id\030\001 \001(\003\022\021\n\tstudentN" +
                    "o\030\002 \001(\t\022\016\n\006userId\030\003 \001(\003\022\020\n\010schoolId\030\004 \001(" +
                    "\005\022\022\n\nschoolYear\030\005 \001(\005\022\020\n\010createAt\030\006 \001(\003\022\023" +
                    "\n\013classRoomId\030\007 \001(\003\022\020\n\010updateAt\030\010 \001(\003\022\020\n\010",
                    "statusId\030\t \001(\005\022\020\n\010familyId\030\n \001(\003\022\036\n\004user" +
                    "\030\013 \001(\0132\020.society.PPerson\022 \n\006school\030\014 \001(\013" +
                    "2\020.society.PSchool\022%\n\tclassRoom\030\r \001(\0132\022." +
                    "school.PClassRoom\"\237\002\n\010PTeacher\022\n\n\002id\030\001 \001" +
                    "(\003\022\016\n\006userId\030\002 \001(\003\022\021\n\tteacherNo\030\003 \001(\t\022\020\n" +
                    "\010schoolId\030\004 \001(\005\022\022\n\nschoolYear\030\005 \001(\005\022\020\n\010cr" +
                    "eateAt\030\006 \001(\003\022\020\n\010updateAt\030\007 \001(\003\022\020\n\010statusI" +
                    "d\030\010 \001(\005\022\036\n\004user\030\t \001(\0132\020.society.PPerson\022" +
                    " \n\006school\030\n \001(\0132\020.society.PSchool\022%\n\tcla" +
                    "ssRoom\030\013 \001(\0132\022.school.PClassRoom\022\037\n\006cour" +
                    "se\030\014 \001(\0132\017.school.PCourse\"\314\002\n\006PGroup\022\n\n\002",
                    "id\030\001 \001(\003\022\020\n\010schoolId\030\002 \001(\003\022\023\n\013classRoomId" +
                    "\030\003 \001(\003\022\021\n\tteacherId\030\004 \001(\003\022\r\n\005title\030\005 \001(\t" +
                    "\022\016\n\006remark\030\006 \001(\t\022\020\n\010createAt\030\007 \001(\003\022\023\n\013tot" +
                    "alMember\030\010 \001(\005\022%\n\tclassRoom\030\t \001(\0132\022.schoo" +
                    "l.PClassRoom\022!\n\007teacher\030\n \001(\0132\020.society." +
                    "PPerson\022\016\n\006userId\030\013 \001(\003\022\017\n\007batchNo\030\014 \001(\005" +
                    "\022\017\n\007groupNo\030\r \001(\005\022\024\n\fleaderUserId\030\016 \001(\003\022" +
                    "$\n\nleaderUser\030\017 \001(\0132\020.society.PPerson\"\266" +
                    "\002\n\014PGroupMember\022\n\n\002id\030\001 \001(\003\022\017\n\007groupId\030\002" +
                    " \001(\003\022\021\n\tstudentId\030\003 \001(\003\022\020\n\010familyId\030\004 \001(" +
                    "\003\022\020\n\010createAt\030\005 \001(\003\022\021\n\tifStudent\030\006 \001(\005\022\020",
                    "\n\010finishAt\030\007 \001(\003\022\020\n\010statusId\030\010 \001(\005\022\016\n\006use" +
                    "rId\030\t \001(\003\022\025\n\rclassMemberId\030\n \001(\003\022!\n\007stude" +
                    "nt\030\013 \001(\0132\020.society.PPerson\022 \n\006family\030\014 \001(" +
                    "\0132\020.society.PFamily\022\020\n\010ifLeader\030\r \001(\005\022\035\n" +
                    "\005group\030\016 \001(\0132\016.school.PGroup\"j\n\016PGroupHo" +
                    "mework\022\n\n\002id\030\001 \001(\003\022\023\n\013classRoomId\030\002 \001(\003\022" +
                    "\017\n\007groupId\030\003 \001(\003\022\022\n\nhomeworkId\030\004 \001(\003\022\022\n\n" +
                    "schoolYear\030\005 \001(\005\"\272\002\n\006PDraft\022\n\n\002id\030\001 \001(\003\022\021" +
                    "\n\tteacherId\030\002 \001(\003\022\r\n\005title\030\003 \001(\t\022\017\n\007fileI" +
                    "ds\030\004 \001(\t\022\017\n\007dueDate\030\005 \001(\003\022\020\n\010createAt\030\006 " +
                    "\001(\003\022\020\n\010updateAt\030\007 \001(\003\022\020\n\010statusId\030\010 \001(\005\022\016",
                    "\n\006userId\030\t \001(\003\022\020\n\010groupIds\030\n \001(\t\022\026\n\016class" +
                    "CourseIds\030\013 \001(\t\022\016\n\006kindId\030\f \001(\005\022\016\n\006detai" +
                    "l\030\r \001(\t\022 \n\005files\030\016 \003(\0132\021.file.PAttachme" +
                    "nt\022\017\n\007topicId\030\017 \001(\005\022\035\n\005topic\030\020 \001(\0132\016.sch" +
                    "ool.PTopic\"\177\n\006PTopic\022\n\n\002id\030\001 \001(\005\022\016\n\006userI" +
                    "d\030\002 \001(\005\022\r\n\005title\030\003 \001(\t\022\017\n\007chsCode\030\004 \001(\t\022" +
                    "\022\n\ncreateDate\030\005 \001(\003\022\022\n\nupdateDate\030\006 \001(\003\022" +
                    "\021\n\tunionCode\030\007 \001(\tB \n\034com.inno.k12.protob" +
                    "uf.schoolP\001"
            };
            // Called by the library once, after the file descriptor has been parsed and linked
            // against its dependencies; it is the only code that writes the static fields declared
            // above.
            com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                    new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                        public com.google.protobuf.ExtensionRegistry assignDescriptors(
                                com.google.protobuf.Descriptors.FileDescriptor root) {
                            // Must run first, because every lookup below goes through
                            // getDescriptor(), which would still return null if this assignment
                            // came later.
                            descriptor = root;
                            // Position 0 in getMessageTypes(), which lists top-level messages in
                            // the order the serialized data declares them. Every index from 0 to
                            // 19 below must follow that order, or a field would silently hold
                            // another message's descriptor.
                            internal_static_school_PClassRoom_descriptor =
                                    getDescriptor().getMessageTypes().get(0);
                            // The library pairs the name at position i with field i of this
                            // descriptor in declaration order and derives accessor method names
                            // from it, so Id at position 0 leads to accessors such as getId. This
                            // list has nineteen entries, one per field.
                            internal_static_school_PClassRoom_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PClassRoom_descriptor,
                                    new String[] { "Id", "SchoolId", "SchoolYear", "GradeId", "ClassNo", "CodeNo", "Name", "TeacherId", "TotalStudent", "CreateAt", "UpdateAt", "FlagId", "ChatId", "UserId", "IdNo", "TotalTeacher", "Teacher", "ParentChatId", "School", });
                            // Index 1 selects the second declared message. Reordering messages in
                            // the serialized data without renumbering these calls would swap
                            // descriptors rather than raise an error.
                            internal_static_school_PClassMember_descriptor =
                                    getDescriptor().getMessageTypes().get(1);
                            // Fourteen names. Plain names such as ClassRoom and Student take their
                            // own positions, separate from ClassRoomId and StudentId, so each must
                            // keep its slot when the list is edited.
                            internal_static_school_PClassMember_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PClassMember_descriptor,
                                    new String[] { "Id", "ClassRoomId", "StudentId", "StatusId", "CreateAt", "QuitAt", "FamilyId", "Badge", "UserId", "ClassRoom", "Person", "Family", "Parent", "Student", });
                            // Index 2. Like every lookup here, it runs only after descriptor has
                            // been set at the start of the assigner.
                            internal_static_school_PCourse_descriptor =
                                    getDescriptor().getMessageTypes().get(2);
                            // Thirteen names in field declaration order. The constructor only
                            // records them, so a misspelt name goes unnoticed here and fails
                            // later, when the accessors are resolved against the message and
                            // builder classes.
                            internal_static_school_PCourse_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PCourse_descriptor,
                                    new String[] { "Id", "CourseNo", "SchoolId", "SchoolYear", "TeacherId", "Name", "CreateAt", "UpdateAt", "TotalStudent", "TypeId", "IntrolAudio", "UserId", "CatalogId", });
                            // Index 3 of the declared messages. A gap or a repeat among these
                            // indices would leave one message type without a descriptor field and
                            // give another two.
                            internal_static_school_PClassCourse_descriptor =
                                    getDescriptor().getMessageTypes().get(3);
                            // Fifteen names. Because matching is purely positional, inserting a
                            // name before Teacher at the end would move Teacher's accessors onto a
                            // field that does not exist or does not match.
                            internal_static_school_PClassCourse_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PClassCourse_descriptor,
                                    new String[] { "Id", "ClassRoomId", "CourseId", "SchoolYear", "ChatId", "TeacherId", "IfHead", "UserId", "CreateAt", "SchoolId", "Course", "ClassRoom", "School", "Person", "Teacher", });
                            // Index 4 of the declared messages.
                            internal_static_school_PCourseMember_descriptor =
                                    getDescriptor().getMessageTypes().get(4);
                            // Eleven names, one per field of this message, each matched to the
                            // field at the same position in declaration order.
                            internal_static_school_PCourseMember_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PCourseMember_descriptor,
                                    new String[] { "Id", "CourseId", "StudentId", "StatusId", "CreateAt", "QuitAt", "FamilyId", "Badge", "TotalHomework", "Student", "Family", });
                            // Index 5 of the declared messages.
                            internal_static_school_PHomework_descriptor =
                                    getDescriptor().getMessageTypes().get(5);
                            // Thirty names. Mixed kinds of field, such as the counters ending in
                            // Total and the names without an Id suffix near the end, each take
                            // exactly one position, whatever their type.
                            internal_static_school_PHomework_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PHomework_descriptor,
                                    new String[] { "Id", "TeacherId", "ClassRoomId", "CourseId", "Title", "FileIds", "TotalAssign", "DueDate", "TotalSubmit", "NeedConfirm", "NeedGuide", "CreateAt", "UpdateAt", "StatusId", "ChatId", "LikeTotal", "ViewTotal", "PlayTotal", "UserId", "TopTotal", "ReviewTotal", "Teacher", "ClassRoom", "Files", "Detail", "Course", "Group", "IfDemo", "TopicId", "Topic", });
                            // Index 6 of the declared messages.
                            internal_static_school_PHomeworkMember_descriptor =
                                    getDescriptor().getMessageTypes().get(6);
                            // Thirty-seven names, the longest list here. A single missing entry
                            // early on, such as HomeworkId at position 1, would shift every later
                            // name one field to the left, and the library would resolve the wrong
                            // accessor for the remaining thirty-five fields.
                            internal_static_school_PHomeworkMember_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PHomeworkMember_descriptor,
                                    new String[] { "Id", "HomeworkId", "StudentId", "FamilyId", "CreateAt", "StatusId", "ViewAt", "SubmitAt", "FileIds", "Confirmed", "ConfirmAt", "Badge", "Comment", "Notice", "TeacherId", "ReviewAt", "IfNoticed", "IfTop", "Detail", "UserId", "ChatId", "Student", "Family", "Files", "Teacher", "Homework", "LikeTotal", "PlayTotal", "CommentTotal", "ViewTotal", "TopAt", "UpdateAt", "SubmitUserId", "ReviewUserId", "ReviewRoleId", "ReviewUser", "Person", });
                            // Index 7 of the declared messages.
                            internal_static_school_PHomeworkComment_descriptor =
                                    getDescriptor().getMessageTypes().get(7);
                            // Twelve names. MemberId and ToUserId sit after the plain names here,
                            // so the order follows the field declarations, not a grouping of
                            // Id-suffixed names first.
                            internal_static_school_PHomeworkComment_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PHomeworkComment_descriptor,
                                    new String[] { "Id", "HomeworkId", "UserId", "ReplyToId", "Body", "FileIds", "CreateAt", "Homework", "User", "Files", "MemberId", "ToUserId", });
                            // Index 8 of the declared messages.
                            internal_static_school_PHomeworkLike_descriptor =
                                    getDescriptor().getMessageTypes().get(8);
                            // Nine names, one per field, matched positionally like every table in
                            // this assigner.
                            internal_static_school_PHomeworkLike_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PHomeworkLike_descriptor,
                                    new String[] { "Id", "UserId", "MemberId", "HomeworkId", "UserKind", "CreateAt", "ToUserId", "ToStudentId", "Person", });
                            // Index 9 of the declared messages.
                            internal_static_school_PHomeworkReview_descriptor =
                                    getDescriptor().getMessageTypes().get(9);
                            // Sixteen names. As in the previous table, the list keeps the order in
                            // which the fields are declared, even where Id-suffixed names and
                            // plain names alternate.
                            internal_static_school_PHomeworkReview_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PHomeworkReview_descriptor,
                                    new String[] { "Id", "UserId", "MemberId", "HomeworkId", "UserKind", "Badge", "Body", "AddAt", "ToUserId", "ToStudentId", "RoleKind", "UpdateAt", "Person", "SortOrder", "RoleTitle", "IfDeleted", });
                            // Index 10 of the declared messages.
                            internal_static_school_PNotice_descriptor =
                                    getDescriptor().getMessageTypes().get(10);
                            // Twenty-three names. StatusId appears before School, ClassRoom,
                            // Teacher and Files, so it holds position 18 even though the other
                            // entries after it form a group.
                            internal_static_school_PNotice_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PNotice_descriptor,
                                    new String[] { "Id", "SchoolId", "ClassRoomId", "TeacherId", "Title", "Body", "FileIds", "CreateAt", "TotalPush", "ScheduleAt", "IfPush", "TotalConfirm", "UserId", "LastViewAt", "LastConfirmAt", "TotalView", "TotalPlay", "LastPlayAt", "StatusId", "School", "ClassRoom", "Teacher", "Files", });
                            // Index 11 of the declared messages.
                            internal_static_school_PNoticeMember_descriptor =
                                    getDescriptor().getMessageTypes().get(11);
                            // Twelve names. The first nine correspond to scalar-style names, and
                            // the last three, Student, Family and Notice, each still occupy one
                            // slot.
                            internal_static_school_PNoticeMember_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PNoticeMember_descriptor,
                                    new String[] { "Id", "NoticeId", "StudentId", "FamilyId", "CreateAt", "ViewAt", "Confirmed", "ConfirmAt", "UserId", "Student", "Family", "Notice", });
                            // Index 12 of the declared messages.
                            internal_static_school_PInvitation_descriptor =
                                    getDescriptor().getMessageTypes().get(12);
                            // Ten names, one per declared field.
                            internal_static_school_PInvitation_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PInvitation_descriptor,
                                    new String[] { "Id", "ClassRoomId", "TeacherId", "SchoolId", "CreateAt", "TotalView", "LastViewAt", "Mobile", "ClassRoom", "Teacher", });
                            // Index 13 of the declared messages.
                            internal_static_school_PStudent_descriptor =
                                    getDescriptor().getMessageTypes().get(13);
                            // Thirteen names. The count must equal the descriptor's field count so
                            // that every field receives a name at its own position.
                            internal_static_school_PStudent_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PStudent_descriptor,
                                    new String[] { "Id", "StudentNo", "UserId", "SchoolId", "SchoolYear", "CreateAt", "ClassRoomId", "UpdateAt", "StatusId", "FamilyId", "User", "School", "ClassRoom", });
                            // Index 14 of the declared messages.
                            internal_static_school_PTeacher_descriptor =
                                    getDescriptor().getMessageTypes().get(14);
                            // Twelve names in field declaration order.
                            internal_static_school_PTeacher_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PTeacher_descriptor,
                                    new String[] { "Id", "UserId", "TeacherNo", "SchoolId", "SchoolYear", "CreateAt", "UpdateAt", "StatusId", "User", "School", "ClassRoom", "Course", });
                            // Index 15 of the declared messages.
                            internal_static_school_PGroup_descriptor =
                                    getDescriptor().getMessageTypes().get(15);
                            // Fifteen names. UserId follows ClassRoom and Teacher here, which
                            // shows that positions come from declaration order rather than from
                            // any alphabetical or grouped arrangement.
                            internal_static_school_PGroup_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PGroup_descriptor,
                                    new String[] { "Id", "SchoolId", "ClassRoomId", "TeacherId", "Title", "Remark", "CreateAt", "TotalMember", "ClassRoom", "Teacher", "UserId", "BatchNo", "GroupNo", "LeaderUserId", "LeaderUser", });
                            // Index 16 of the declared messages.
                            internal_static_school_PGroupMember_descriptor =
                                    getDescriptor().getMessageTypes().get(16);
                            // Fourteen names. IfLeader sits between Family and Group, so inserting
                            // or removing either neighbour would shift it onto another field.
                            internal_static_school_PGroupMember_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PGroupMember_descriptor,
                                    new String[] { "Id", "GroupId", "StudentId", "FamilyId", "CreateAt", "IfStudent", "FinishAt", "StatusId", "UserId", "ClassMemberId", "Student", "Family", "IfLeader", "Group", });
                            // Index 17 of the declared messages.
                            internal_static_school_PGroupHomework_descriptor =
                                    getDescriptor().getMessageTypes().get(17);
                            // The shortest table here, with five positions. The one-to-one rule
                            // still applies, so SchoolYear at position 4 must stay the fifth
                            // declared field.
                            internal_static_school_PGroupHomework_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PGroupHomework_descriptor,
                                    new String[] { "Id", "ClassRoomId", "GroupId", "HomeworkId", "SchoolYear", });
                            // Index 18 of the declared messages.
                            internal_static_school_PDraft_descriptor =
                                    getDescriptor().getMessageTypes().get(18);
                            // Sixteen names. TopicId and Topic come last, so a field added to this
                            // message must be appended in the same place it is declared.
                            internal_static_school_PDraft_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PDraft_descriptor,
                                    new String[] { "Id", "TeacherId", "Title", "FileIds", "DueDate", "CreateAt", "UpdateAt", "StatusId", "UserId", "GroupIds", "ClassCourseIds", "KindId", "Detail", "Files", "TopicId", "Topic", });
                            // Index 19 is the highest position this assigner reads, matching the
                            // last of the twenty descriptor fields declared above.
                            internal_static_school_PTopic_descriptor =
                                    getDescriptor().getMessageTypes().get(19);
                            // Seven names, one per declared field, matched by position like the
                            // tables before it.
                            internal_static_school_PTopic_fieldAccessorTable = new
                                    com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                                    internal_static_school_PTopic_descriptor,
                                    new String[] { "Id", "UserId", "Title", "ChsCode", "CreateDate", "UpdateDate", "UnionCode", });
                            // Returning null tells the library that no extension registry is
                            // needed, so it keeps the descriptor as already built and does not
                            // parse the data a second time.
                            return null;
                        }
                    };
            // Parses the joined chunks, links them against the two dependency descriptors, and
            // then invokes the assigner. Calling SocietyProto.getDescriptor() and
            // FileProto.getDescriptor() here forces those classes to initialize first. If building
            // throws, the exception leaves this static block, class initialization fails, and
            // every later use of this class fails as well.
            com.google.protobuf.Descriptors.FileDescriptor
                    .internalBuildGeneratedFileFrom(descriptorData,
                            new com.google.protobuf.Descriptors.FileDescriptor[] {
                                    com.sylelix.k12.protobuf.society.SocietyProto.getDescriptor(),
                                    com.sylelix.k12.protobuf.file.FileProto.getDescriptor(),
                            }, assigner);
        }

        // @@protoc_insertion_point(outer_class_scope)
    }
