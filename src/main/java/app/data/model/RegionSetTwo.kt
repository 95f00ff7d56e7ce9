/*
 * Declares RegionSetTwo, a SearchResult subclass that adds no members of its own.
 */
package app.data.model

class RegionSetTwo : SearchResult()
