/*
 * Removes every leading and trailing occurrence of one character from a string and returns the
 * same instance when nothing is removed. Trimming '/' from //a/b/ gives a/b, a string made only of
 * that character gives an empty string, and a null string throws.
 */
package cn.weltatra.vr4pmovieplayer;

public class V4UtilityLib
{
	public static String StripWords(String strPath, char ucGarbage)
	{
           		int nLength = strPath.length();

           		int nStart = 0;

           		for( ; nStart<nLength; ++nStart )
           		{
               		char cCurrentChar = strPath.charAt(nStart);

               		if ( cCurrentChar != ucGarbage )
               		{
                   			break;
               		}
           		}

           		int nNewLength = nLength;

           		for( ; nNewLength > nStart; --nNewLength )
           		{
               		char cCurrentChar = strPath.charAt(nNewLength - 1);

               		if ( cCurrentChar != ucGarbage )
               		{
                   			break;
               		}
           		}

           		if (nStart == 0 && nNewLength == nLength)
           		{
               		return  strPath;
           		}

           		return strPath.substring(nStart, nNewLength);
	}
}
