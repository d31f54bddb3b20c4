/*
 * Declares an empty class with no members or behaviour.
 */
package com.ir.iseema.ui.search

class SearchAutoCompleteAdapter
