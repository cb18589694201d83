// Stand-in for the host IDE.
package com.intellij.database.dialects.base.generator.dml

import com.intellij.database.script.generator.dml.DmlTask

interface DmlGenerator<OUT, T : DmlTask<OUT>> {
  fun generate(): OUT
}
