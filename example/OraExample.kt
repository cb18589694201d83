/*
 * Prints what the Oracle pieces produce: a paged query with ROWID from OraDmlHelper, the output of
 * its two DML generators, the ALL_ views fallback option as a child data source inherits it, and
 * the names a CREATE TABLE statement offers to a scope processor.
 */
import com.intellij.database.*
import com.intellij.database.dataSource.*
import com.intellij.database.dialects.*
import com.intellij.database.dialects.oracle.*
import com.intellij.database.dialects.oracle.introspector.*
import com.intellij.database.model.*
import com.intellij.database.script.generator.dml.*
import com.intellij.database.util.*
import com.intellij.lang.*
import com.intellij.openapi.actionSystem.*
import com.intellij.psi.*
import com.intellij.sql.dialects.oracle.psi.*
import com.intellij.sql.psi.*
import javax.swing.JComboBox

fun main() {
  val helper = OraDmlHelper(Dbms.ORACLE)
  val dialect = object : DatabaseDialectEx {}
  // The first appendLimit call, with atBeginning true, opens the paging wrapper before the query
  // text; the matching call with false must follow the query on the same builder.
  val page = helper.appendLimit(null, DdlBuilder(), dialect, 10, 0, true, false).keyword("SELECT t.*")
  // Builder calls append to one builder, so the discarded result still lands in page.
  helper.appendLimit(null, helper.appendRowId(page, "t").literal(" FROM EMP t"), dialect, 10, 0, false, false)
  println("${helper.getPlaceForLimit(null)}: $page")
  println(helper.getGenerator(MultiInsertRowsTask("EMP", listOf("ID", "NAME"), 2))?.generate())
  println(helper.getGenerator(WrapInSelectTask("SELECT * FROM EMP;"))?.generate())
  println("ROWID ${helper.hasRowId(object : DasTable {}, null)}, editable view ${helper.isEditableTable(ObjectKind.VIEW, null)}")

  val option = OraAllViewsFallbackOption()
  // The child holds no value of its own, so the option reads the parent's false and the combo's
  // first item reads No (inherited).
  val parent = DatabaseConnectivityConfiguration("parent", true).apply { setAdditionalProperty("oracle.fallback.all.views", "false") }
  val ds = DatabaseConnectivityConfiguration("ds", true, parent)
  val combo = option.getEditor(ds, object : DataContext {}).component as JComboBox<*>
  println("${option.getDisplayName()}: ${(0 until combo.itemCount).map(combo::getItemAt)}, value ${option.getValue(ds)}")

  val (column, partition) = SqlCompositeElementTypes.SQL_COLUMN_DEFINITION to SqlCompositeElementTypes.SQL_PARTITION_DEFINITION
  val table = OraCreateTableStatementImpl(ASTNode("CREATE_TABLE", *listOf(column to "ID", partition to "P2023", partition to "P2024")
    .map { (type, name) -> SqlDefinition(ASTNode(type), name) }.toTypedArray()))
  val offered = mutableListOf<String>()
  table.processDeclarations(object : SqlScopeProcessor(ObjectKind.PARTITION, ObjectKind.COLUMN) {
    override fun execute(element: PsiElement, state: ResolveState) = offered.add((element as SqlDefinition).name)
  }, ResolveState(), null, table)
  println("CREATE TABLE offers $offered")
}
