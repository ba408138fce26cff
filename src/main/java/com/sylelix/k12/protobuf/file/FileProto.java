/*
 * Builds the protobuf file descriptor for the file package when the class initializes, covering a
 * single message type. The static block hands the serialized data to the library with no
 * dependencies. The library then calls the assigner, which stores the root and fills that type's
 * descriptor and accessor table.
 */
package com.sylelix.k12.protobuf.file;

public final class FileProto {
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_file_PAttachment_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_file_PAttachment_fieldAccessorTable;
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\017FileProto.proto\022\004file\"\242\001\n\013PAttachment\022" +
      "\n\n\002id\030\001 \001(\003\022\016\n\006userId\030\002 \001(\003\022\020\n\010schoolId\030" +
      "\003 \001(\005\022\020\n\010typeName\030\004 \001(\t\022\014\n\004size\030\005 \001(\005\022\017\n" +
      "\007relPath\030\006 \001(\t\022\020\n\010createAt\030\007 \001(\003\022\020\n\010serv" +
      "erId\030\010 \001(\005\022\020\n\010duration\030\t \001(\005B\036\n\032com.inno" +
      ".k12.protobuf.fileP\001"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // This must run before the lookup below, which reads the root back through
          // getDescriptor.
          descriptor = root;
          internal_static_file_PAttachment_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Nine names matched by position to the fields, from "Id" first to "Duration" last. A
          // field added to the descriptor shifts this alignment unless its name goes in at the
          // same position.
          internal_static_file_PAttachment_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_file_PAttachment_descriptor,
              new java.lang.String[] { "Id", "UserId", "SchoolId", "TypeName", "Size", "RelPath", "CreateAt", "ServerId", "Duration", });
          return null;
        }
      };
    // The empty array means this file links against no other descriptor, so no other descriptor
    // class has to initialize before it.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
