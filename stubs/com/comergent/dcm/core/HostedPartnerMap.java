/*
 * Stand-in for the host platform's HostedPartnerMap, which can't be had: the platform's hosted
 * partners are not rebuilt, so both calls do nothing.
 */
package com.comergent.dcm.core;

public class HostedPartnerMap
{
	public static void init(String hostedInitFile)
	{
	}

	public static void setCurrentPartnerName(String partnerName)
	{
	}
}
