package unnamed

/**
 * advances snakes and monitors impact
 */
class SnakeAdvance(game:SnakeGame) extends (Int=>Unit){
  def apply(snake:Int)={
    if (game.stage(snake)<2){
      //new coordinate
      val (x,y,z)=Snake.addTuple(game.coord(snake),game.dir(snake))
      //after a vertical step, swap back to the previous direction
      //FIXME use something other than shuffle
      if (game.dir(snake)._3!=0)
        {
          // The direction is swapped before the move is checked, so it changes even if the move is
          // then blocked.
          val tmp=game.lastdir(snake)
          game.lastdir(snake)=game.dir(snake)
          game.dir(snake)=tmp
        }
      else
        game.lastdir(snake)=game.dir(snake)
      // Only x and y are bounds-checked, so z must stay 0 or 1. The only passable tiles are empty
      // ones and this snake's own current apple.
      if (x>=0 && x<game.width && y>=0 && y<game.height && (game.squares(z)(y)(x)==0 || game.squares(z)(y)(x)==snake+3))
        {
          //if apple, determine which
          if (game.squares(z)(y)(x)==snake+3)
            {
              // After the last apple, n equals the length.
              val n=game.food(snake).indexOf((x,y,z))+1
              if (n<game.food(snake).length)
                {
                  //draw next apple
                  val (xf,yf,zf)=game.food(snake)(n)
                  game.squares(zf)(yf)(xf)=snake+3
                }
              else
                {
                  game.stage(snake)=1
                }
            }
          //colonize next block
          game.squares(z)(y)(x)=snake+1
          game.coord(snake)=(x,y,z)
          game.path(snake).append((x,y,z))
        }
      else
        {
          //if returning home and reached the start coordinate, finish
          if (game.stage(snake)==1 && (x,y,z)==game.startcoord(snake))
            {
              // The start tile is still body, so the return home shows up as a blocked move.
              game.stage(snake)=2
              //snakes finished?
              if (game.stage(1-snake)==2)
                {
                  javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    def run()=Snake.levelComplete
                  })
                }
            }
          else
            {
              //die
              game.squares(game.coord(snake)._3)(game.coord(snake)._2)(game.coord(snake)._1)=6
              game.stage(snake)=3
              //stop the other snake as well
              if (game.stage(1-snake)<=1)
                // A finished snake stays at stage 2.
                game.stage(1-snake)=4
            }
        }
    }
  }
}
