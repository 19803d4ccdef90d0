/*
 * Holds the type codes 1, 2 and 3 as instance fields, so reading them requires an instance of this
 * class.
 */
package rs.fenlevik.pttandroidapp;

class GISTipObjekta
{
                public int Posta = 1;
                public int IzdvojeniSalter = 2;
                public int Bankomat = 3;
}
