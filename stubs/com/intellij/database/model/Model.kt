// Stand-in for the host IDE.
package com.intellij.database.model

interface DasObject

interface DasTable : DasObject

enum class ObjectKind { TABLE, VIEW, PARTITION, COLUMN }

class ModelHelper {
  enum class ObjectKindVariant { DEFAULT }
}
