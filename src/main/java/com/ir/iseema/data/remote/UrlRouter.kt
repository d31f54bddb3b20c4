/*
 * Keeps service domain names and their IP-based base URLs in shared mutable companion fields, and
 * rewrites links to use those URLs. setIps fills the ip fields from a Domain list.
 * replaceAllDomainsWithIp then swaps each known domain in a link for its current ip value, so
 * links rewritten before setIps get the starting values.
 */
package com.ir.iseema.data.remote

import com.ir.iseema.data.model.Domain

class UrlRouter {

    companion object {
        var ntp1Domain = "ntp1.tvservice.example"
        /**
         * Starts empty, so until setIps assigns it, replaceAllDomainsWithIp deletes this domain
         * from a link instead of replacing it.
         */
        var ntp1Ip = ""
        var ntp2Domain = "ntp2Ip.tvservice.example"
        var ntp2Ip = "http://$ntp2Domain"
        var aaa1Domain = "aaa1.tvservice.example"
        var aaa1Ip = "http://$aaa1Domain"
        var aaa2Domain = "aaa2.tvservice.example"
        var aaa2Ip = ""
        var epgDomain = "epg.tvservice.example"
        var epgIp = "http://$epgDomain"
        var acsDomain = "acs.tvservice.example"
        var acsIp = ""
        var messageDomain = "message.tvservice.example"
        var messageIp = ""
        var logDomain = "log.tvservice.example"
        var logIp = ""
        var rrDomain = "rr.tvservice.example"
        var rrIp = "http://$rrDomain"
        var drmDomain = "drm.tvservice.example"
        var drmIp = ""
        var crmIp="http://crm.tvservice.example"
        var favDomain="favorite.tvservice.example"
        var favIp="http://$favDomain"
        var localHostIp = "http://203.0.113.10"
        var crmAccountIp = "http://203.0.113.19"
        var samphonyIp = "http://203.0.113.244"
        var bankIp = "https://api.seppay.ir"
        var vendorIp = "http://tvvendor.example"
        var baseUrl = "http://www.tvvendor.example/"

        fun replaceAllDomainsWithIp(link: String): String {

            // Each ip already carries "http://", so a link that had a scheme ends up with it twice
            return link.replace(ntp2Domain, ntp2Ip, false)
                .replace(ntp1Domain, ntp1Ip, false)
                .replace(aaa1Domain, aaa1Ip, false)
                .replace(aaa2Domain, aaa2Ip, false)
                .replace(epgDomain, epgIp, false)
                .replace(acsDomain, acsIp, false)
                .replace(messageDomain, messageIp, false)
                .replace(logDomain, logIp, false)
                .replace(rrDomain, rrIp, false)
                .replace(drmDomain,drmIp,false)
                .replace(favDomain,favIp,false)
                .replace("http://http://", "http://", false)
        }

        fun setIps(domainList: List<Domain>?) {
            // A null list changes nothing. Entries whose domain matches no field are skipped, and
            // a repeated domain keeps the last entry's ip.
            domainList?.forEach { item ->
                val ip = "http://${item.ip}"
                // Each branch compares exactly against the domain field's current value.
                when (item.domain) {
                    ntp2Domain -> ntp2Ip = ip
                    ntp1Domain -> ntp1Ip = ip
                    aaa1Domain -> aaa1Ip = ip
                    aaa2Domain -> aaa2Ip = ip
                    epgDomain -> epgIp = ip
                    acsDomain -> acsIp = ip
                    messageDomain -> messageIp = ip
                    logDomain -> logIp = ip
                    rrDomain -> rrIp = ip
                    drmDomain -> drmIp = ip
                    favDomain -> favIp = ip
                }
            }
        }
    }
}
