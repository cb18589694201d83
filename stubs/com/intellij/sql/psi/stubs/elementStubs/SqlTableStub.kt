// Stand-in for the host IDE.
package com.intellij.sql.psi.stubs.elementStubs

interface SqlTableStub
