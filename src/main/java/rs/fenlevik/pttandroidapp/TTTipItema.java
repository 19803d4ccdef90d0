/*
 * Holds four int codes, 1 to 4, as non-static, non-final fields, so reading them needs an
 * instance.
 */
package rs.fenlevik.pttandroidapp;

class TTTipItema
{
    int Posiljka = 1;
    int Telegram = 2;
    int PosTneTUputnica = 3;
    int PostanskaUputnica = 4;
}
