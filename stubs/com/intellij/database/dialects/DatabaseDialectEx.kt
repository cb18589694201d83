// Stand-in for the host IDE.
package com.intellij.database.dialects

interface DatabaseDialectEx
