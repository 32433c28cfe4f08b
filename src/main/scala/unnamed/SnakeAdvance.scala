package unnamed

/**
 * advances snakes and monitors impact
 */
class SnakeAdvance(game:SnakeGame) extends (Int=>Unit){
  def apply(v1:Int)={
    if (game.stage(v1)<2){
      //new coordinate
      val (x,y,z)=Snake.addTuple(game.coord(v1),game.dir(v1))
      //after a vertical step, swap back to the previous direction
      //FIXME use something other than shuffle
      if (game.dir(v1)._3!=0)
        {
          // The direction is swapped before the move is checked, so it changes even if the move is
          // then blocked.
          val tmp=game.lastdir(v1)
          game.lastdir(v1)=game.dir(v1)
          game.dir(v1)=tmp
        }
      else
        game.lastdir(v1)=game.dir(v1)
      // Only x and y are bounds-checked, so z must stay 0 or 1. The only passable tiles are empty
      // ones and this snake's own current apple.
      if (x>=0 && x<game.width && y>=0 && y<game.height && (game.squares(z)(y)(x)==0 || game.squares(z)(y)(x)==v1+3))
        {
          //if apple, determine which
          if (game.squares(z)(y)(x)==v1+3)
            {
              // After the last apple, n equals the length.
              val n=game.food(v1).indexOf((x,y,z))+1
              if (n<game.food(v1).length)
                {
                  //draw next apple
                  val (xf,yf,zf)=game.food(v1)(n)
                  game.squares(zf)(yf)(xf)=v1+3
                }
              else
                {
                  game.stage(v1)=1
                }
            }
          //colonize next block
          game.squares(z)(y)(x)=v1+1
          game.coord(v1)=(x,y,z)
          game.path(v1).append((x,y,z))
        }
      else
        {
          //if returning home and reached the start coordinate, finish
          if (game.stage(v1)==1 && (x,y,z)==game.startcoord(v1))
            {
              // The start tile is still body, so the return home shows up as a blocked move.
              game.stage(v1)=2
              //snakes finished?
              if (game.stage(1-v1)==2)
                {
                  javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    def run()=Snake.levelComplete
                  })
                }
            }
          else
            {
              //die
              game.squares(game.coord(v1)._3)(game.coord(v1)._2)(game.coord(v1)._1)=6
              game.stage(v1)=3
              //stop the other snake as well
              if (game.stage(1-v1)<=1)
                // A finished snake stays at stage 2.
                game.stage(1-v1)=4
            }
        }
    }
  }
}
