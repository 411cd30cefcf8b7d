/*
 * Receives the downloader's integer state codes; the default handler ignores them.
 */
package com.drateno.library.downloader2;

public abstract class aDownloaderDelegate
{
	public void stateChanged(int nState)
	{
	}
}
