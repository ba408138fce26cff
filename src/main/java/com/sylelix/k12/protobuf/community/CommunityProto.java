/*
 * Builds the community schema's file descriptor once, at class load, from descriptorData, and
 * exposes it through getDescriptor. Before building, the static block calls getDescriptor on
 * SocietyProto and FileProto, which initializes those classes first so their descriptors can be
 * passed in as dependencies. The protobuf runtime then calls the assigner with the built root. The
 * assigner stores the root and keeps, by message index 0 to 4, the PForum, PPost, PPostComment,
 * PPostContent and PTimeline descriptors with their field accessor tables.
 */
package com.sylelix.k12.protobuf.community;

public final class CommunityProto {
  /**
   * The body is empty, so no extensions are ever added to the registry passed in.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Each descriptor and accessor table stays null until the assigner in the static block fills it,
   * so any read before class initialization finishes sees null.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_community_PForum_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_community_PForum_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_community_PPost_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_community_PPost_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_community_PPostComment_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_community_PPostComment_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_community_PPostContent_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_community_PPostContent_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_community_PTimeline_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_community_PTimeline_fieldAccessorTable;

  /**
   * Returns the field written by the assigner, which is set before any message descriptor is
   * looked up.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized schema is split over several literals, and the runtime joins the array
    // elements back into one sequence before parsing, so the split points carry no meaning.
    java.lang.String[] descriptorData = {
      "\n\024CommunityProto.proto\022\tcommunity\032\022Societ" +
      "yProto.proto\032\017FileProto.proto\"~\n\006PForum\022" +
      "\n\n\002id\030\001 \001(\003\022\r\n\005title\030\002 \001(\t\022\016\n\006typeId\030\003 \001" +
      "(\005\022\016\n\006unitId\030\004 \001(\003\022\020\n\010createAt\030\005 \001(\003\022\021\n\t" +
      "totalPost\030\006 \001(\005\022\024\n\flastUpdateAt\030\007 \001(\003\"\237\002\n" +
      "\005PPost\022\n\n\002id\030\001 \001(\003\022\r\n\005title\030\002 \001(\t\022\016\n\006userI" +
      "d\030\003 \001(\003\022\017\n\007forumId\030\004 \001(\003\022\017\n\007fileIds\030\005 \001(" +
      "\t\022\020\n\010createAt\030\006 \001(\003\022\024\n\ftotalComment\030\007 \001(\005" +
      "\022\021\n\ttotalView\030\010 \001(\005\022\022\n\ntotalPrize\030\t \001(\005\022\022" +
      "\n\nallowPrize\030\n \001(\005\022\024\n\014allowComment\030\013 \001(\005\022" +
      "\016\n\006ifHide\030\014 \001(\005\022\036\n\004user\030\r \001(\0132\020.society.P",
      "Person\022 \n\005files\030\016 \003(\0132\021.file.PAttachment" +
      "\"\213\001\n\014PPostComment\022\n\n\002id\030\001 \001(\003\022\016\n\006postId\030\002" +
      " \001(\003\022\016\n\006userId\030\003 \001(\003\022\014\n\004body\030\004 \001(\t\022\017\n\007fil" +
      "eIds\030\005 \001(\t\022\020\n\010createAt\030\006 \001(\003\022\036\n\004user\030\007 \001" +
      "(\0132\020.society.PPerson\"(\n\014PPostContent\022\n\n\002" +
      "id\030\001 \001(\003\022\014\n\004body\030\002 \001(\t\"\247\001\n\tPTimeline\022\n\n\002" +
      "id\030\001 \001(\003\022\016\n\006userId\030\002 \001(\003\022\020\n\010objectId\030\003 \001(" +
      "\003\022\022\n\nobjectKind\030\004 \001(\005\022\020\n\010createAt\030\005 \001(\005\022\014" +
      "\n\004opId\030\006 \001(\005\022\023\n\013relObjectId\030\007 \001(\003\022\025\n\rrelO" +
      "bjectKind\030\010 \001(\005\022\014\n\004data\030\t \001(\014B#\n\037com.inn",
      "o.k12.protobuf.communityP\001"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // Set before the lookups below, because they read it back through getDescriptor().
          descriptor = root;
          // Indices follow the message order in the serialized schema, so inserting a message
          // there would shift every later index used here.
          internal_static_community_PForum_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The runtime pairs name i with field i, so a reordered list would bind accessors to the
          // wrong fields. The trailing comma inside the initializer is legal Java and adds no
          // element.
          internal_static_community_PForum_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_community_PForum_descriptor,
              new java.lang.String[] { "Id", "Title", "TypeId", "UnitId", "CreateAt", "TotalPost", "LastUpdateAt", });
          internal_static_community_PPost_descriptor =
            getDescriptor().getMessageTypes().get(1);
          // PPost carries fourteen accessor names, the most in this file, ending with User and
          // Files.
          internal_static_community_PPost_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_community_PPost_descriptor,
              new java.lang.String[] { "Id", "Title", "UserId", "ForumId", "FileIds", "CreateAt", "TotalComment", "TotalView", "TotalPrize", "AllowPrize", "AllowComment", "IfHide", "User", "Files", });
          internal_static_community_PPostComment_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_community_PPostComment_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_community_PPostComment_descriptor,
              new java.lang.String[] { "Id", "PostId", "UserId", "Body", "FileIds", "CreateAt", "User", });
          internal_static_community_PPostContent_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_community_PPostContent_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_community_PPostContent_descriptor,
              new java.lang.String[] { "Id", "Body", });
          internal_static_community_PTimeline_descriptor =
            getDescriptor().getMessageTypes().get(4);
          // PTimeline has nine names, with Data last.
          internal_static_community_PTimeline_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_community_PTimeline_descriptor,
              new java.lang.String[] { "Id", "UserId", "ObjectId", "ObjectKind", "CreateAt", "OpId", "RelObjectId", "RelObjectKind", "Data", });
          // Returning null tells the runtime that no extension registry is needed to reparse the
          // file.
          return null;
        }
      };
    // If either dependency class fails its own static initialization, the error is raised here and
    // this class fails to initialize as well.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.sylelix.k12.protobuf.society.SocietyProto.getDescriptor(),
          com.sylelix.k12.protobuf.file.FileProto.getDescriptor(),
        }, assigner);
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
