package com.fenrelia.network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class HttpHelper {
	/**
	 * This device's first IPv4 address that is not a loopback one, or 127.0.0.1 when it has none.
	 */
	public static String getIp() {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			while (nis != null && nis.hasMoreElements()) {
				Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress a = addrs.nextElement();
					if (a instanceof Inet4Address && !a.isLoopbackAddress()) {
						return a.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
		}
		return "127.0.0.1";
	}

	private HttpHelper() {
	}
}
