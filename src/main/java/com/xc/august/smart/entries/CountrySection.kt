package com.xc.august.smart.entries

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A country (or time zone) row, or the index letter above a group of them.
 */
class CountrySection : SectionEntity<CountryCode> {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(code: CountryCode) : super(code)
}
