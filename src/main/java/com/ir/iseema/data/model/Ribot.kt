/*
 * Declares Ribot, an empty class with no members or behaviour.
 */
package com.ir.iseema.data.model

class Ribot
