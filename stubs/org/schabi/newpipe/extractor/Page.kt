// Stand-in for the extractor library's Page (no registry here serves that library): only the
// members this app calls. It marks where the next page of a list starts.
package org.schabi.newpipe.extractor

/**
 * Not Serializable here, unlike the extractor library's Page.
 */
class Page(val url: String?, val id: String?)
